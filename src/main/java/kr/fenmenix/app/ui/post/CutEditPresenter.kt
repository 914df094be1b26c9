/*
 * Drives the cut editing screen as a reactive view model. Each call on input() pushes into a
 * PublishSubject, and the chains built in init turn those events into calls on the comment editor,
 * the persona and cut repositories and the rendering engine. Results go out through the subjects
 * exposed by output(). Several chains share mutable state: latestCut and originalCut feed saving
 * and deleting, personaNextToken and latestPurchasedStatus drive persona paging, and the latest
 * predict input is read back when saving, submitting or dismissing. Saving, submitting and
 * dismissing need at least one predict call first, because they join with that subject's latest
 * value.
 */
package kr.fenmenix.app.ui.post

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.Spanned
import android.view.View

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.orhanobut.logger.Logger

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import app.core.threading.SchedulerProvider
import app.engine.PaiEngine
import app.comment.CommentService
import app.engine.SnapshotRxKt.rxSnapshot

import java.net.URL
import java.util.concurrent.TimeUnit

import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.ExpressionSuggestion
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Persona
import kr.fenmenix.app.model.PurchaseFilter
import kr.fenmenix.app.t3.api.BaseSubscriptionApi as BaseRepository
import kr.fenmenix.app.t3.api.PersonaApi as PersonaRepository
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.di.getInputCountString
import kr.fenmenix.app.di.loadUserLastSelectedCommentModelId
import kr.fenmenix.app.di.saveToFile
import kr.fenmenix.app.di.saveUserLastSelectedCommentModelId
import kr.fenmenix.app.core.ui.BottomAlertDialog
import kr.fenmenix.app.core.ui.SchedulersViewModel

/** PersonaApi.gets (Java) under the parameter names the calls below pass. */
private fun PersonaRepository.gets(purchaseFilter: Int?, cursorMark: String?, size: Int, sort: Boolean) =
    gets(purchaseFilter, cursorMark, size, sort)

/**
 * The Context is kept by several chains for resources and saved preferences, while the
 * repositories are used only inside init and the builders it calls.
 */
class CutEditPresenter(
    context: Context, cutRepository: BaseRepository,
    personaRepository: PersonaRepository,
    schedulersProvider: SchedulerProvider,
    private val paiEngine: PaiEngine
) : SchedulersViewModel(schedulersProvider) {

    // Besides driving the preview, this subject's latest value is what the save, submit and
    // dismiss chains join with through withLatestFrom; until predict has been called once, those
    // chains emit nothing.
    private val predictInput = PublishSubject.create<String>()
    private val saveRequest = PublishSubject.create<UiEventType>()
    private val dropRequest = PublishSubject.create<UiEventType>()
    private val changeCharacterToggle = PublishSubject.create<Boolean>()
    private val expressionSuggestionToggle = PublishSubject.create<Boolean>()
    private val characterListRequest = PublishSubject.create<UiEventType>()
    private val nextCharacterRequest = PublishSubject.create<UiEventType>()
    private val changeCharacterClick = PublishSubject.create<UiEventType>()
    private val selectedCharacter = PublishSubject.create<Persona>()
    private val selectedExpression = PublishSubject.create<ExpressionSuggestion>()
    private val previewRequest = PublishSubject.create<String>()
    private val submitRequest = PublishSubject.create<String>()
    private val dismissRequest = PublishSubject.create<String>()

    // output
    private val goBackPageSubject = PublishSubject.create<Int>()
    private val goNextCutPageSubject = PublishSubject.create<Pair<Int, Int>>()
    private val cutImageView = PublishSubject.create<View>()
    private val enableChangeLocation = PublishSubject.create<Boolean>()
    private val enableChangeStyle = PublishSubject.create<Boolean>()
    private val enableChangeCharacter = PublishSubject.create<Boolean>()
    private val enableResetLayer = PublishSubject.create<Boolean>()
    private val enableConv1LayerButton = PublishSubject.create<Boolean>()
    private val enableConv2LayerButton = PublishSubject.create<Boolean>()
    private val enableExplLayerButton = PublishSubject.create<Boolean>()
    private val enableNextButton = PublishSubject.create<Boolean>()
    private val enableExpressionButton = PublishSubject.create<Boolean>()
    private val enableInputText = PublishSubject.create<Boolean>()
    private val visibleCharacterButton = PublishSubject.create<Boolean>()
    private val visibleCharacterPanel = PublishSubject.create<Boolean>()
    private val visibleExpressionSuggestionButton = PublishSubject.create<Boolean>()
    private val visibleExpressionSuggestionPanel = PublishSubject.create<Boolean>()
    private val visibleGuideLayout = PublishSubject.create<Boolean>()
    private val inputText = PublishSubject.create<String>()
    private val inputTextCount = PublishSubject.create<Spannable>()
    private val characterList = PublishSubject.create<List<Persona>>()
    private val nextCharacterList = PublishSubject.create<List<Persona>>()
    private val expressionList = PublishSubject.create<List<ExpressionSuggestion>>()
    private val showUtilLoadingView = PublishSubject.create<Boolean>()
    private val showKeyboard = PublishSubject.create<Boolean>()
    private val showAlertDialog = PublishSubject.create<BottomAlertDialog>()
    private val previewText = PublishSubject.create<String>()
    private val cutNumber = PublishSubject.create<Spanned>()
    private val submit = PublishSubject.create<Pair<String, String>>()
    private val cancel = PublishSubject.create<Pair<String, String>>()
    private val characterThumbnail = PublishSubject.create<Drawable>()

    //error
    private val errorSignal = PublishSubject.create<Throwable>()

    // Each URL pushed here, from preview binding or character selection, is downloaded into a
    // round thumbnail by loadThumbnailDrawable and then emitted on characterThumbnail.
    private val characterThumbnailUrl = PublishSubject.create<String>()

    // Wraps the engine; it holds the current model id and text, renders the preview and supplies
    // the snapshots used when saving, submitting and dismissing.
    private val editor = CommentService(paiEngine)

    private var predictionPaused = false

    // originalCut is deleted at the start of each save when set; latestCut is the cut copied with
    // the new frame, image and text, and the one the delete dialog removes.
    private var originalCut: Cut? = null
    private var latestCut: Cut? = null

    // Cursor for the next persona page, replaced by every page result; null or empty stops
    // requestNextCharacterList before any fetch.
    private var personaNextToken: String? = null

    // Set only by onPredictResult from the split input and read back as a pair by
    // zipLatestTextAndTag.
    private var latestText = ""
    private var latestTag = ""

    // last valid PurchaseFilter. from purchased list to not purchased list.
    private var latestPurchasedStatus = PurchaseFilter.Purchased

    // to check if in tutorial  mode
    private var isHelpMode = false

    // Builds a bottom dialog with a single delete option whose action is the lambda below, so
    // nothing is deleted until the user picks it.
    private fun buildDeleteCutDialog(cutRepository: BaseRepository, it: UiEventType) =
        BottomAlertDialog.newInstance(
            R.string.button_not_save_cut,
            *arrayOf(Triple(
                -1, R.string.button_delete_red,
                {
                    // DeleteCutTask is given latestCut when the dialog is built, so a later change
                    // to latestCut does not change which cut this deletes; the dropped cut's post
                    // id then sends the view back.
                    singleUseCase(DeleteCutTask(latestCut, cutRepository), errorSignal)
                        .subscribe({ onCutDropped(it) }, { Logger.d(it) })
                }
            ))
        )


    private fun onCutDropped(it: Cut) {
        Logger.d("Dropped image.. cutId: ${it.id}")
        goBackPageSubject.onNext(it.postId)
    }

    // Wires every input subject to its handling chain once per instance, with all subscriptions
    // going into compositeDisposable. In RxJava a chain whose error handler runs is finished, so
    // later events on that subject are no longer handled.
    init {
        // Each emission on this subject makes the delayed chain below re-apply latestText to the
        // editor three seconds later.
        val onShared = PublishSubject.create<Unit>()

        // In the save chain the order matters: the original cut is deleted first, then the editor
        // is snapshotted, the snapshot is joined with the raw latest predict text (tag word
        // included, as it is not split there), written into a cut, updated, and followed by a
        // lookup of the next cut. Character list requests emit an unsorted first page and then
        // replace it with a sorted one.
        compositeDisposable.addAll(
            previewRequest.subscribe(
                { onPreviewBound(context, it) },
                { Logger.d(it) }),

            predictInput
                .doOnNext { onPredictInput(context, it) }
                .map(::splitTextAndTag)
                .subscribe({ onPredictResult(it) }, { Logger.d(it) }),

            dropRequest.map { buildDeleteCutDialog(cutRepository, it) }
                .subscribe({ onAlertDialogShown(it) }, { Logger.d(it) }),
            saveRequest
                .flatMapMaybe { deleteOriginalCut(cutRepository, it) } // delete original cut
                .flatMapSingle(::snapshotCut)
                .withLatestFrom(predictInput) { snapshot, text ->
                    saveCutWithText(context, snapshot, text)
                }
                .flatMapMaybe { saveCut(cutRepository, it) }
                .subscribe({ onCutSaved(it) }, { Logger.d(it) }),

            onShared.delay(3L, TimeUnit.SECONDS).map { zipLatestTextAndTag() }
                .subscribe({ applyPredictedText(it) }, { Logger.d(it) }),
            selectedCharacter
                .subscribe({ onCharacterSelected(context, it) }, { Logger.d(it) }),
            selectedExpression
                .doOnNext { showLoadingOnExpression(it) }
                .subscribe({ selectExpressionSuggestion(it) }, { Logger.d(it) }),
            characterListRequest
                .doOnNext { loadFirstPersonaPage(it) }
                .flatMapMaybe { fetchPersonasForPurchase(personaRepository, it) }
                .doOnNext { onFirstPersonaPage(it) }
                .flatMapMaybe { fetchMorePersonas(personaRepository, it) }
                .subscribe({ onMorePersonaPage(it) }, { Logger.d(it) }),
            nextCharacterRequest
                .doOnNext { logNextCharacterRequest(it) }
                .filter { hasPersonaToken(it) }
                .flatMapMaybe { fetchPersonasNextPage(personaRepository, it) }
                .flatMapMaybe { fetchPersonasOrRetry(personaRepository, it) }
                .subscribe({ onPersonaPageLoaded(it) }, { onPersonaError(it) }),
            changeCharacterToggle
                .filter { isNotHelpMode(it) }
                .subscribe({ onCharacterButtonToggled(it) }, { Logger.d(it) }),
            changeCharacterClick
                .doOnNext { showLoadingOnCharacterChange(it) }
                .subscribe({ loadExpressionSuggestions(it) }, { Logger.d(it) }),
            expressionSuggestionToggle
                .filter { isCharacterHelpOff(it) }
                .subscribe({ onExpressionToggleChanged(it) }, { Logger.d(it) }),

            characterThumbnailUrl
                .flatMapMaybe { loadThumbnailDrawable(context, it) }
                .subscribe(::onThumbnailLoaded, { Logger.d(it) }),

            submitRequest
                .flatMap(::snapshotPredictText)
                .withLatestFrom(predictInput) { snapshot, text -> combineTextAndThumbnail(snapshot, text)}
                .subscribe(::onSubmitTextEmitted, ::onSubmitError),

            dismissRequest
                .flatMap(::snapshotComment)
                .withLatestFrom(predictInput) { snapshot, text -> combineCommentAndThumbnail(snapshot, text) }
                .subscribe(::onCommentPairEmitted, { Logger.d(it) }),

            errorSignal
                .subscribe(::onUnhandledError, { Logger.d(it) }))
    }

    // Used after a next-page fetch: when the purchased list runs out (an empty page) the filter
    // switches once to NotPurchased and that list's first page is fetched with no cursor; an empty
    // page while already on NotPurchased is passed through. Example: a purchased page comes back
    // empty, so the next emission is the first unpurchased page, and its token continues paging
    // from there.
    private fun fetchPersonasOrRetry(personaRepository: PersonaRepository, it: PagedResult<Persona>) =
        if (it.rows.isEmpty() && latestPurchasedStatus != PurchaseFilter.NotPurchased) {
            latestPurchasedStatus = PurchaseFilter.NotPurchased
            singleUseCase({
                personaRepository.gets(latestPurchasedStatus.value, cursorMark = null, size = 49, sort = true)
            }, errorSignal)
        } else {
            Maybe.just(it)
        }

    // Hides the loader, keeps the page's token for the next request and emits the rows with the
    // current model's persona marked.
    private fun onPersonaPageLoaded(it: PagedResult<Persona>) {
        showUtilLoadingView.onNext(false)

        this@CutEditPresenter.personaNextToken = it.nextToken
        nextCharacterList.onNext(it.rows.markSelected())
    }

    private fun onPersonaError(it: Throwable) {
        showUtilLoadingView.onNext(false)
        Logger.d(it)
    }

    // The Boolean argument is ignored; the toggle passes only while help mode is off.
    private fun isNotHelpMode(it: Boolean) = !isHelpMode

    // Opening the panel also triggers a fresh first-page load through characterListRequest;
    // closing also hides the loader in case a load was still showing it.
    private fun onCharacterButtonToggled(isActive: Boolean) {
        if (isActive) {
            visibleCharacterPanel.onNext(true)
            characterListRequest.onNext(UiEventType.CLICK)
        } else {
            showUtilLoadingView.onNext(false)
            visibleCharacterPanel.onNext(false)
        }
    }

    private fun showLoadingOnCharacterChange(it: UiEventType) {
        showUtilLoadingView.onNext(true)
    }

    private fun onAlertDialogShown(it: BottomAlertDialog) {
        showAlertDialog.onNext(it)
    }

    // The result arrives asynchronously through onExpressionSuggestionsLoaded, which is what turns
    // the loader off again.
    private fun loadExpressionSuggestions(it: UiEventType) {
        editor.getExpressionSuggestionList(::onExpressionSuggestionsLoaded)
    }

    private fun isCharacterHelpOff(it: Boolean) = !isHelpMode

    // Opening the panel routes through changeCharacterClick, so the loader is shown before the
    // suggestion list is requested.
    private fun onExpressionToggleChanged(isActive: Boolean) {
        if (isActive) {
            visibleExpressionSuggestionPanel.onNext(true)
            changeCharacterClick.onNext(UiEventType.CLICK)
        } else {
            showUtilLoadingView.onNext(false)
            visibleExpressionSuggestionPanel.onNext(false)
        }
    }

    // Downloads and decodes the image at thumbnailUrl, scales it to a square of the
    // tab_in_character_size dimension and rounds it with a radius of half the width, which makes a
    // circle; for a 96 px size the radius is 48. An undecodable stream gives a null bitmap and the
    // default thumbnail, and a thrown error, such as a bad URL or a failed connection, is replaced
    // with the same default drawable.
    private fun loadThumbnailDrawable(context: Context, thumbnailUrl: String) =
        singleUseCase({
            Single.fromCallable<Drawable> {
                val url = URL(thumbnailUrl)
                val connection = url.openConnection()
                connection.connect()
                val inputStream = connection.getInputStream()
                // use closes the stream after decoding, whether or not decoding succeeds.
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

                if (bitmap != null) {
                    val size = context.resources.getDimensionPixelSize(R.dimen.tab_in_character_size)
                    val bitmapThumbnail = Bitmap.createScaledBitmap(bitmap, size, size, true)

                    val roundedBitmapThumbnail = RoundedBitmapDrawableFactory.create(context.resources, bitmapThumbnail).apply {
                        cornerRadius = bitmapThumbnail.width / 2f
                        setAntiAlias(true)
                    }

                    roundedBitmapThumbnail
                } else {
                    context.resources.getDrawable(R.drawable.default_thumbnail_64, null)
                }
            }
        }).onErrorReturn(drawableOnError(context))
            .toMaybe()

    private fun onThumbnailLoaded(drawable: Drawable) {
        characterThumbnail.onNext(drawable)
    }

    // The submitted string is not read; only the snapshot is produced here, and its third element
    // is later paired with the latest predict text.
    private fun snapshotPredictText(it: String) = rxSnapshot(editor).toObservable()

    // Produces (text, snapshot.third); the frame string and the bitmap in the snapshot are
    // dropped.
    private fun combineTextAndThumbnail(snapshot: Triple<String, Bitmap, String>, text: String) =
        text to snapshot.third

    private fun onSubmitTextEmitted(p: Pair<String, String>) {
        submit.onNext(p)
    }

    // Hides the loader before handing the error to errorOccurred tagged as a comment submission.
    private fun onSubmitError(it: Throwable) {
        showUtilLoadingView.onNext(false)
        errorOccurred(it, EventType.SubmitComment)
    }

    // With no original cut there is nothing to delete, so an empty cut is emitted to keep the save
    // chain moving; snapshotCut ignores the emitted value.
    private fun deleteOriginalCut(cutRepository: BaseRepository, it: UiEventType) =
        singleUseCase({
            originalCut?.let { cut ->
                cutRepository.delete(cut.postId, cut.id)
            } ?: Single.just(Cut.empty())
        }, errorSignal)

    // As with submit, the dismissed text is not read; the pair sent on cancel is the latest
    // predict text and the snapshot's third element.
    private fun snapshotComment(it: String) = rxSnapshot(editor).toObservable()

    private fun combineCommentAndThumbnail(snapshot: Triple<String, Bitmap, String>, text: String) =
        text to snapshot.third

    private fun onCommentPairEmitted(p: Pair<String, String>) {
        cancel.onNext(p)
    }


    // Callback for a chosen suggestion, with index marking which bitmap is the selected one.
    private fun onExpressionSuggestionsReady(
        listId: Int, expressionBitmap: Array<Bitmap>?,
        index: Int, exception: Exception?
    ) {
        // An exception is forwarded to errorSignal; the list and the loader update only when there
        // is no exception and the array is present.
        exception?.let {
            errorSignal.onNext(it)
        }

        if (exception == null && expressionBitmap != null) {
            expressionList.onNext(
                expressionBitmap.run {
                    var i = 0
                    // i++ yields the current position before incrementing, so i - 1 in the same
                    // call is that position: for index 1 and three bitmaps the items are (0,
                    // false), (1, true), (2, false).
                    map { ExpressionSuggestion(i++, listId, it, i - 1 == index) }.toList()
                }
            )
            showUtilLoadingView.onNext(false)
        }
    }

    // Logs at error level and passes errorOccurred a callback that emits an empty text and
    // thumbnail pair on cancel.
    private fun onUnhandledError(it: Throwable) {
        Logger.e(it, "error occured: ")

        errorOccurred(it, EventType.None) {
            cancel.onNext("" to "")
        }
    }

    // Swallows the error and yields an empty page, so the first persona load still goes on to the
    // second fetch.
    private fun emptyPersonasOnError(it: Throwable) = PagedResult.empty<Persona>()

    // The incoming cut from the delete step is only a trigger; the snapshot comes from the
    // editor's current state.
    private fun snapshotCut(it: Cut) = rxSnapshot(editor)

    private fun onExpressionSuggestionsLoaded(listId: Int, expressionBitmap: Array<Bitmap>?,
                                              index: Int, exception: Exception?) {
        exception?.let {
            errorSignal.onNext(it)
        }

        if (exception == null && expressionBitmap != null) {
            expressionList.onNext(
                expressionBitmap.run {
                    var i = 0
                    // Kotlin evaluates arguments left to right, which this numbering relies on.
                    map { ExpressionSuggestion(i++, listId, it, i - 1 == index) }.toList()
                }
            )
            showUtilLoadingView.onNext(false)
        }
    }

    // The snapshot's first element becomes the frame and its bitmap is written to a file under
    // "cuts"; those and the raw text are applied to a mutable copy of latestCut. With no latestCut
    // the result is Cut.empty, which saveCut then sends to the repository as is.
    private fun saveCutWithText(context: Context, snapshot: Triple<String, Bitmap, String>,
                                text: String): Cut {
        val frame = snapshot.first
        val imageUrl = snapshot.second.saveToFile(context, "cuts")

        return latestCut?.toMutable()?.apply {
            this.frame = frame
            this.imageUrl = imageUrl.toString()
            this.text = text
        }?.toImmutable() ?: Cut.empty()
    }

    // Fallback for a failure while loading a thumbnail: the bundled default drawable.
    private fun drawableOnError(context: Context): (Throwable) -> Drawable {
        return {
            context.resources.getDrawable(R.drawable.default_thumbnail_64, null)
        }
    }

    // The callback runs after rendering whether or not it failed; a failure is sent to errorSignal
    // first.
    private fun renderPreview(modelId: String, text: String, complete: () -> Unit) {
        editor.render(modelId, text) { e ->
            e?.let { errorSignal.onNext(it) }
            complete()
        }
    }

    // a leading "/word" becomes the tag, the other words are joined back into the text
    private fun splitTextAndTag(text: String) =
        text.trim().split(" ").run {
            // Only the first word longer than one character that starts with a slash becomes the
            // tag, wherever it sits; later ones stay in the text. "hi /smile there" gives ("hi
            // there", "smile"), "/a /b" gives ("/b", "a"), and a lone "/" stays in the text.
            val tags = mutableListOf<String>()
            var tag: String? = null
            forEach {
                if (tag == null && it.length > 1 && it.startsWith("/")) tag = it.substring(1)
                else tags.add(it)
            }

            tags.joinToString(" ") to (tag ?: "")
        }

    // Sets selected in place on each persona, true only where modelId equals the editor's current
    // model id, and returns the same objects.
    private fun List<Persona>.markSelected(): List<Persona> {
        val latestModelId = editor.getModelId()
        return map {
            it.selected = it.modelId == latestModelId
            it
        }
    }

    // Renders with the model id saved from the last character choice, and only once rendering has
    // finished updates the thumbnail, the preview text and the engine's canvas view.
    private fun onPreviewBound(context: Context, text: String) {
        val lastModelId = context.loadUserLastSelectedCommentModelId()
        renderPreview(lastModelId, text) {
            characterThumbnailUrl.onNext(editor.getModelThumbnailUrl())
            previewText.onNext(text)
            cutImageView.onNext(paiEngine.getCanvasView())
        }
    }

    // Runs for every input before splitting, so the count and the preview reflect the raw text
    // including any tag word.
    private fun onPredictInput(context: Context, s: String) {
        enableNextButton.onNext(true)
        inputTextCount.onNext(context.getInputCountString(s.length))
        previewText.onNext(s)
    }

    // Updates the cut, reloads the post's cuts and picks the one at cutOrder + 1, treating
    // cutOrder as a zero-based index into rows. Example: cutOrder 1 with four rows gives rows[2];
    // cutOrder 3 with four rows gives 4, past lastIndex 3, so the result is an empty cut carrying
    // only the post id.
    private fun saveCut(cutRepository: BaseRepository, cut: Cut) =
        singleUseCase({
            cutRepository.update(cut.postId, cut)
                .flatMap { cutRepository.gets(cut.postId, null, 0, false) }
                .map { result ->
                    // the cut following the saved one, or an empty cut of the same post
                    val rows = result.rows
                    val nextOrder = cut.cutOrder + 1
                    if (nextOrder >= 0 && nextOrder <= rows.lastIndex) {
                        rows[nextOrder]
                    } else {
                        Cut.empty().apply { postId = cut.postId }
                    }
                }
            }, errorSignal)

    // A cut that passes isValid opens its page with (postId, cutId); any other cut sends the view
    // back to the post page.
    private fun onCutSaved(it: Cut) {
        Logger.d("Saved image..")

        if (it.isValid()) {
            this@CutEditPresenter.goNextCutPageSubject.onNext(it.postId to it.id)
        } else {
            this@CutEditPresenter.goBackPageSubject.onNext(it.postId)
        }
    }

    // Reads the values stored by the last accepted prediction at the moment the delayed chain
    // fires.
    private fun zipLatestTextAndTag() = latestText to latestTag

    private fun applyPredictedText(predictedResult: Pair<String, String>) {
        val (text, tag) = predictedResult
        editor.setText(text)
    }

    // The choice is saved first so the next preview binding renders with it; the new thumbnail URL
    // then triggers a thumbnail download.
    private fun onCharacterSelected(context: Context, it: Persona) {
        context.saveUserLastSelectedCommentModelId(it.modelId)
        editor.setModelId(it.modelId)
        characterThumbnailUrl.onNext(editor.getModelThumbnailUrl())
    }

    private fun showLoadingOnExpression(it: ExpressionSuggestion) {
        showUtilLoadingView.onNext(true)
    }

    // While predictionPaused is set, input is still counted and previewed but neither stored nor
    // sent to the editor.
    private fun onPredictResult(predictedResult: Pair<String, String>) {
        val (text, tag) = predictedResult

        if (!predictionPaused) {
            Logger.v("request predict. text: $text, tag: $tag")
            latestText = text
            latestTag = tag

            editor.setText(text)
        }
    }

    // The chosen list and position go to the editor; the result comes back through
    // onExpressionSuggestionsReady, which ends the loader started by showLoadingOnExpression.
    private fun selectExpressionSuggestion(it: ExpressionSuggestion) {
        editor.selectExpressionSuggestion(it.listId, it.index, ::onExpressionSuggestionsReady)
    }

    // Empties the visible list and restarts paging from the purchased filter, so each opening of
    // the panel begins with purchased personas.
    private fun loadFirstPersonaPage(it: UiEventType) {
        // clear character list & option to show loading bar
        characterList.onNext(listOf())

        latestPurchasedStatus = PurchaseFilter.Purchased
    }

    // Fetches the first page of the current filter, unsorted and with no cursor; a failure becomes
    // an empty page so the chain still emits.
    private fun fetchPersonasForPurchase(personaRepository: PersonaRepository, it: UiEventType) =
        singleUseCase({
            personaRepository.gets(
                purchaseFilter = latestPurchasedStatus.value,
                cursorMark = null,
                size = 49,
                sort = false
            )
        })
            .onErrorReturn(::emptyPersonasOnError)
            .toMaybe()

    // Emits the first page and stores its token; onMorePersonaPage replaces both when the sorted
    // fetch completes.
    private fun onFirstPersonaPage(it: PagedResult<Persona>) {
        this@CutEditPresenter.personaNextToken = it.nextToken
        characterList.onNext(it.rows.markSelected())
    }

    // Fetches the first page again under the same filter, this time with sort set; the incoming
    // page is not read.
    private fun fetchMorePersonas(personaRepository: PersonaRepository, it: PagedResult<Persona>) =
        singleUseCase({
            personaRepository.gets(
                latestPurchasedStatus.value,
                cursorMark = null,
                size = 49,
                sort = true
            )
        }, errorSignal)

    private fun onMorePersonaPage(it: PagedResult<Persona>) {
        this@CutEditPresenter.personaNextToken = it.nextToken
        characterList.onNext(it.rows.markSelected())
    }

    private fun logNextCharacterRequest(it: UiEventType) {
        Logger.d("requestNextCharacterList")
    }

    // Blocks next-page requests when the last page left no token, including before any page has
    // loaded.
    private fun hasPersonaToken(it: UiEventType): Boolean {
        return !personaNextToken.isNullOrEmpty()
    }

    // The loader is shown when the request is built and is turned off by onPersonaPageLoaded or
    // onPersonaError.
    private fun fetchPersonasNextPage(personaRepository: PersonaRepository, it: UiEventType) = run {
        showUtilLoadingView.onNext(true)
        singleUseCase({
            personaRepository.gets(
                purchaseFilter = latestPurchasedStatus.value,
                cursorMark = personaNextToken,
                size = 49,
                sort = true
            )
        }, errorSignal)
    }

    // Each call only emits on its subject; save, drop and requestNextCharacterList send an EVENT
    // marker, and the rest pass their argument through.
    override fun input(): ExpressionInput {
        return object : ExpressionInput {
            override fun save() {
                saveRequest.onNext(UiEventType.EVENT)
            }

            override fun drop() {
                dropRequest.onNext(UiEventType.EVENT)
            }

            override fun toggleChangeCharacter(it: Boolean) {
                changeCharacterToggle.onNext(it)
            }

            override fun toggleExpressionSuggestion(it: Boolean) {
                expressionSuggestionToggle.onNext(it)
            }

            override fun requestNextCharacterList() {
                nextCharacterRequest.onNext(UiEventType.EVENT)
            }

            override fun selectExpression(param: ExpressionSuggestion) {
                selectedExpression.onNext(param)
            }

            override fun selectCharacter(param: Persona) {
                selectedCharacter.onNext(param)
            }

            override fun predict(param: String) {
                predictInput.onNext(param)
            }

            override fun bindPreview(param: String) {
                previewRequest.onNext(param)
            }

            override fun clickSubmit(text: String) {
                submitRequest.onNext(text)
            }

            override fun clickDismiss(text: String) {
                dismissRequest.onNext(text)
            }
        }
    }

    // Exposes the subjects directly as Observables; they are PublishSubjects, so a subscriber sees
    // only what is emitted after it subscribes.
    override fun output(): ExpressionOutput {
        return object : ExpressionOutput {
            override fun goBackPage(): Observable<Int> {
                return this@CutEditPresenter.goBackPageSubject
            }

            override fun goNextCutPage(): Observable<Pair<Int, Int>> {
                return this@CutEditPresenter.goNextCutPageSubject
            }

            override fun cutImageView(): Observable<View> {
                return this@CutEditPresenter.cutImageView
            }

            override fun enableChangeLocation(): Observable<Boolean> {
                return this@CutEditPresenter.enableChangeLocation
            }

            override fun enableChangeStyle(): Observable<Boolean> {
                return this@CutEditPresenter.enableChangeStyle
            }

            override fun enableChangeCharacter(): Observable<Boolean> {
                return this@CutEditPresenter.enableChangeCharacter
            }

            override fun enableResetLayer(): Observable<Boolean> {
                return this@CutEditPresenter.enableResetLayer
            }

            override fun enableConv1LayerButton(): Observable<Boolean> {
                return this@CutEditPresenter.enableConv1LayerButton
            }

            override fun enableConv2LayerButton(): Observable<Boolean> {
                return this@CutEditPresenter.enableConv2LayerButton
            }

            override fun enableExplLayerButton(): Observable<Boolean> {
                return this@CutEditPresenter.enableExplLayerButton
            }

            override fun enableNextButton(): Observable<Boolean> {
                return this@CutEditPresenter.enableNextButton
            }

            override fun enableExpressionButton(): Observable<Boolean> {
                return this@CutEditPresenter.enableExpressionButton
            }

            override fun enableInputText(): Observable<Boolean> {
                return this@CutEditPresenter.enableInputText
            }

            override fun visibleCharacterButton(): Observable<Boolean> {
                return this@CutEditPresenter.visibleCharacterButton
            }

            override fun visibleCharacterPanel(): Observable<Boolean> {
                return this@CutEditPresenter.visibleCharacterPanel
            }

            override fun visibleExpressionSuggestionButton(): Observable<Boolean> {
                return this@CutEditPresenter.visibleExpressionSuggestionButton
            }

            override fun visibleExpressionSuggestionPanel(): Observable<Boolean> {
                return this@CutEditPresenter.visibleExpressionSuggestionPanel
            }

            override fun visibleGuideLayout(): Observable<Boolean> {
                return this@CutEditPresenter.visibleGuideLayout
            }

            override fun inputText(): Observable<String> {
                return this@CutEditPresenter.inputText
            }

            override fun inputTextCount(): Observable<Spannable> {
                return this@CutEditPresenter.inputTextCount
            }

            override fun characterList(): Observable<List<Persona>> {
                return this@CutEditPresenter.characterList
            }

            override fun nextCharacterList(): Observable<List<Persona>> {
                return this@CutEditPresenter.nextCharacterList
            }

            override fun expressionList(): Observable<List<ExpressionSuggestion>> {
                return this@CutEditPresenter.expressionList
            }

            override fun showUtilLoadingView(): Observable<Boolean> {
                return this@CutEditPresenter.showUtilLoadingView
            }

            override fun showKeyboard(): Observable<Boolean> {
                return this@CutEditPresenter.showKeyboard
            }

            override fun showAlertDialog(): Observable<BottomAlertDialog> {
                return this@CutEditPresenter.showAlertDialog
            }

            override fun cutNumber(): Observable<Spanned> {
                return this@CutEditPresenter.cutNumber
            }

            override fun previewText(): Observable<String> {
                return this@CutEditPresenter.previewText
            }

            override fun submit(): Observable<Pair<String, String>> {
                return this@CutEditPresenter.submit
            }

            override fun cancel(): Observable<Pair<String, String>> {
                return this@CutEditPresenter.cancel
            }

            override fun characterThumbnail(): Observable<Drawable> {
                return this@CutEditPresenter.characterThumbnail
            }
        }
    }
}

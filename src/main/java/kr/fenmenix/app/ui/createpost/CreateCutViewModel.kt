/*
 * Drives the screen for drawing one cut of a post. View events enter through input() as subject
 * emissions, and pipelines built in init turn them into calls on a GridFrameService over three
 * layers; results leave through output(). subscribe must come first, since it fetches the cut,
 * builds layers for the post type, loads the frame, selects the first layer and emits the canvas.
 * Most engine callbacks that return LayerState arrays pass them to updateLayerStates, which
 * refreshes the button enable flags. save snapshots the canvas and updates the cut, while drop
 * writes back the cut as fetched.
 */
package kr.fenmenix.app.ui.createpost

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.Spanned
import android.view.View
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.orhanobut.logger.Logger
import io.reactivex.subjects.PublishSubject
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import app.core.threading.SchedulerProvider
import app.domain.usecase.BackgroundImageUseCase
import app.engine.PaiEngine
import app.gridframe.GridFrameService
import app.gridframe.LayerState
import app.engine.rxSnapshot
import kr.fenmenix.app.di.CREATE_CUT_GUIDE_MODEL
import kr.fenmenix.app.ui.createpost.Guide as DrawToolGuide
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.ExpressionSuggestion
import kr.fenmenix.app.model.Persona
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.model.PurchaseFilter
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.PersonaApi
import kr.fenmenix.app.di.getHtmlSpannedString
import kr.fenmenix.app.di.getInputCountString
import kr.fenmenix.app.di.loadPurchasedPersona
import kr.fenmenix.app.di.loadUserLastSelectedFirstModelId
import kr.fenmenix.app.di.loadUserLastSelectedFirstTagColor
import kr.fenmenix.app.di.loadUserLastSelectedSecondModelId
import kr.fenmenix.app.di.loadUserLastSelectedSecondTagColor
import kr.fenmenix.app.di.saveToFile
import kr.fenmenix.app.di.saveUserLastSelectedFirstModelId
import kr.fenmenix.app.di.saveUserLastSelectedFirstTagColor
import kr.fenmenix.app.di.saveUserLastSelectedSecondModelId
import kr.fenmenix.app.di.saveUserLastSelectedSecondTagColor
import kr.fenmenix.app.core.ui.BottomAlertDialog
import kr.fenmenix.app.core.ui.SchedulersViewModel
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.ui.events.neverError
import org.json.JSONObject
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The context is captured by the pipelines in init and passed to the guide helpers. It supplies
 * resources, strings, raw JSON files and the user's stored choices of model and tag color.
 */
class CreateCutViewModel(
    context: Context,
    getImageFromPai: BackgroundImageUseCase,
    cutRepository: BaseSubscriptionApi,
    personaRepository: PersonaApi,
    schedulersProvider: SchedulerProvider,
    private val paiEngine: PaiEngine
) : SchedulersViewModel(schedulersProvider) {

    /**
     * Replaced on each subscribe event. Its postType picks the layer layout in the load handler,
     * the branch in loadFrame and the fixed button rules in updateLayerButtons.
     */
    private var currentPost: Post = Post.empty()
    /**
     * All frame loads, layer edits, snapshots and expression lookups go through this service. Its
     * callbacks hand back arrays that the code indexes by a layer's layerIndex.
     */
    private val drawEngine = GridFrameService(paiEngine)

    /**
     * Carries the post, the id of the cut to fetch, and whether the screen was entered from the
     * cut edit page; that flag turns the next button label into the complete label.
     */
    private val selectCharacterSubject = PublishSubject.create<Triple<Post, Int, Boolean>>()
    /**
     * Receives every text the view types. Besides driving the preview and the engine, it is the
     * source that save reads the cut text from through withLatestFrom.
     */
    private val predictSubject = PublishSubject.create<String>()
    private val dropSubject = PublishSubject.create<UiEventType>()
    private val saveSubject = PublishSubject.create<UiEventType>()
    /**
     * Each of these subjects down to changeStyleSubject, other than drop and save, has two
     * subscriptions in init: one filtered on isHelpMode and one on its negation. An event that
     * passes the lockAllInput filter is therefore handled either as a guide display loaded by key
     * from the guide JSON or as the real action on the cut.
     */
    private val conversation1LayerSubject = PublishSubject.create<UiEventType>()
    private val conversation2LayerSubject = PublishSubject.create<UiEventType>()
    private val explanationLayerSubject = PublishSubject.create<UiEventType>()
    private val resetLayerSubject = PublishSubject.create<UiEventType>()
    private val setBackgroundSubject = PublishSubject.create<UiEventType>()
    private val changeLocationSubject = PublishSubject.create<UiEventType>()
    private val changeStyleSubject = PublishSubject.create<UiEventType>()
    /**
     * Drives help mode. The flag it sets gates the paired subscriptions of the click and toggle
     * subjects.
     */
    private val toggleHelpModeSubject = PublishSubject.create<Boolean>()
    /**
     * Show or hide requests for the character and expression panels. Outside help mode, true opens
     * the panel and requests a list; false closes it and clears the loading view.
     */
    private val toggleChangeCharacterSubject = PublishSubject.create<Boolean>()
    private val toggleExpressionSuggestionSubject = PublishSubject.create<Boolean>()

    /**
     * Raised only while selectLayer pushes the layer's stored text to the view. A synchronous echo
     * of that text into predict still updates the counter and preview, but it is not sent to the
     * engine as a new edit.
     */
    private var isInternalTextUpdate = false

    /**
     * Enable flags for the layer tools and layer buttons, pushed mainly by updateLayerButtons.
     * enableNextButtonSubject is also switched by predict, save, help mode and every error.
     */
    private val enableChangeCharacterSubject = PublishSubject.create<Boolean>()
    private val enableChangeLocationSubject = PublishSubject.create<Boolean>()
    private val enableChangeStyleSubject = PublishSubject.create<Boolean>()
    private val enableConv1LayerButtonSubject = PublishSubject.create<Boolean>()
    private val enableConv2LayerButtonSubject = PublishSubject.create<Boolean>()
    private val enableExplLayerButtonSubject = PublishSubject.create<Boolean>()
    private val enableExpressionButtonSubject = PublishSubject.create<Boolean>()
    private val enableInputTextSubject = PublishSubject.create<Boolean>()
    private val enableNextButtonSubject = PublishSubject.create<Boolean>()
    private val enableResetLayerSubject = PublishSubject.create<Boolean>()
    private val showKeyboardSubject = PublishSubject.create<Boolean>()
    private val showUtilLoadingSubject = PublishSubject.create<Boolean>()
    private val visibleCharacterPanelSubject = PublishSubject.create<Boolean>()

    // Created but never used.
    @Suppress("unused")
    private val unusedSubject = PublishSubject.create<Boolean>()
    /**
     * Visibility flags. The util buttons show for the two conversation layers and hide for the
     * explanation layer.
     */
    private val visibleExpressionSuggestionPanelSubject = PublishSubject.create<Boolean>()
    private val visibleGuideLayoutSubject = PublishSubject.create<Boolean>()
    private val visibleUtilButtonsSubject = PublishSubject.create<Boolean>()
    /**
     * Asks for one more page of personas. It is filtered out once no paging token is left.
     */
    private val nextCharacterRequestSubject = PublishSubject.create<UiEventType>()

    /**
     * characterListSubject replaces the whole list: first with an empty list, then with the local
     * purchased personas, then with the first server page. nextCharacterListSubject carries each
     * later page on its own.
     */
    private val characterListSubject = PublishSubject.create<List<Persona>>()
    private val characterListRequestSubject = PublishSubject.create<UiEventType>()
    private val nextCharacterListSubject = PublishSubject.create<List<Persona>>()
    private val expressionListSubject = PublishSubject.create<List<ExpressionSuggestion>>()
    private val expressionListRequestSubject = PublishSubject.create<UiEventType>()
    /**
     * Emits the confirmation dialog built when the user drops the cut.
     */
    private val showAlertDialogSubject = PublishSubject.create<BottomAlertDialog>()
    private val previewTextSubject = PublishSubject.create<String>()
    /**
     * Title text built from an HTML string resource with the one-based cut number.
     */
    private val cutNumberSubject = PublishSubject.create<Spanned>()
    private val nextButtonLabelSubject = PublishSubject.create<String>()
    private val characterThumbnailSubject = PublishSubject.create<Drawable>()
    private val errorSubject = PublishSubject.create<Throwable>()
    private val inputTextSubject = PublishSubject.create<String>()
    private val inputTextCountSubject = PublishSubject.create<Spannable>()
    /**
     * goBackPageSubject carries a post id; goNextCutPageSubject carries the post id and the id of
     * the next cut.
     */
    private val goBackPageSubject = PublishSubject.create<Int>()
    private val goNextCutPageSubject = PublishSubject.create<Pair<Int, Int>>()
    /**
     * Emits the engine's canvas view once the first layer of a loaded frame has been applied and
     * selected.
     */
    private val cutImageViewSubject = PublishSubject.create<View>()
    private val selectExpressionSubject = PublishSubject.create<ExpressionSuggestion>()
    /**
     * Carries the panel position and the persona picked. Positions 0 and 1 also store the choice
     * as the user's first or second model.
     */
    private val selectCharacterSubjectInternal = PublishSubject.create<Pair<Int, Persona>>()

    /**
     * Each URL emitted here is downloaded and turned into a round thumbnail for
     * characterThumbnailSubject.
     */
    private val thumbnailUrlSubject = PublishSubject.create<String>()
    /**
     * Until selectLayer runs, this is an object of its own and not an element of layers. Pipelines
     * write text, tag and model into whatever object it holds at the time.
     */
    private var currentLayer = Layer(1)
    /**
     * Array positions 0, 1 and 2 are the first conversation, second conversation and explanation
     * layers, as the click handlers select them. The whole array is replaced by the create helpers
     * and by applyFrameLayers.
     */
    private var layers: Array<Layer> = arrayOf(
        Layer(1),
        Layer(2),
        Layer(0)
    )

    /**
     * The local variables below act as screen state shared by the pipeline closures. They live
     * only inside these closures, so the helper methods outside init can neither read nor reset
     * them.
     */
    init {
        // Paging token for persona lists. When it is null or empty, further next-page requests are
        // blocked.
        var personaNextToken: String? = null
        val delayedTrigger: Observable<Unit> = PublishSubject.create<Unit>()
        var latestText = ""
        var latestTag = ""
        // Set by toggleHelpMode before its frame is loaded, so the load callback and every paired
        // click filter see the new mode.
        var isHelpMode = false
        // Frame of the user's cut, captured by the snapshot when help mode starts and loaded again
        // when it ends.
        var latestFrame = ""
        // Filter for the persona pages. It is reset to Purchased on each new list request and
        // moved to NotPurchased once a purchased page comes back empty.
        var latestPurchasedStatus: PurchaseFilter = PurchaseFilter.Purchased
        var isEnterFromEditCutPage = false
        // Raised for the length of a save, and pipelines that check it drop their events
        // meanwhile. It is lowered on save success, on save failure and on any emission of
        // errorSubject.
        var lockAllInput = false
        // The cut in JSON form as fetched by subscribe. drop turns it back into a Cut and updates
        // the stored copy with it.
        var backupCut = JSONObject()
        // The cut being edited. The background handler writes its URL here, and save builds the
        // updated cut from it; it stays Cut.empty() until subscribe loads one.
        var workerCut: Cut = Cut.empty()
        // Runs once per view model, before any pipeline can send work to the engine.
        paiEngine.reload()
        // Every subscription goes into compositeDisposable, which comes from SchedulersViewModel.
        compositeDisposable.addAll(
            selectCharacterSubject
                .doOnNext {
                    // Stored before the fetch so the post type is known when the cut arrives.
                    currentPost = it.first
                    isEnterFromEditCutPage = it.third
                }
                .flatMapMaybe { (post, cutId, _) ->
                    singleUseCase({ cutRepository.get(post.id, cutId, false) }, errorSubject)
                }
                .doOnNext {
                    // Both are taken from the fetched cut before any edit is made.
                    backupCut = it.toJSONObject()
                    workerCut = it
                }
                .subscribe({ cut ->
                    cutNumberSubject.onNext(
                        context.resources.getHtmlSpannedString(R.string.title_draw_cut_fmt, cut.cutOrder + 1)
                    )
                    // The complete label shows for cutOrder 3, the fourth cut, or whenever the
                    // screen came from the edit page. A cut with cutOrder 1 reached from creation
                    // shows the next label.
                    nextButtonLabelSubject.onNext(
                        context.getString(
                            if (cut.cutOrder != 3 && !isEnterFromEditCutPage) R.string.menu_next
                            else R.string.menu_complete
                        )
                    )
                    // Normal posts treat an empty frame as null, so loadFrame takes its
                    // fresh-layers path. Acrostic and question posts pass the frame as stored, and
                    // other types get null.
                    val frame: String? = when (currentPost.postType) {
                        PostType.NORMAL -> if (cut.frame.isNullOrEmpty()) null else cut.frame
                        PostType.ACROSTIC_POEM_4, PostType.QUESTION_AND_ANSWER -> cut.frame
                        else -> null
                    }
                    // The stored text is restored only when there is a frame to go with it.
                    if (!frame.isNullOrEmpty()) {
                        inputTextSubject.onNext(cut.text ?: "")
                    }
                    // Normal posts get two characters from the user's last first and second picks;
                    // acrostic and question posts get one. For any other post type no layers are
                    // built, no frame is loaded and no canvas view is emitted.
                    if (currentPost.postType == PostType.NORMAL) {
                        layers = createNormalLayers(
                            context.loadUserLastSelectedFirstModelId(),
                            context.loadUserLastSelectedSecondModelId(),
                            context.loadUserLastSelectedFirstTagColor(),
                            context.loadUserLastSelectedSecondTagColor()
                        )
                        // The canvas is emitted only after loadFrame has applied the layers and
                        // selected the first one. An engine error skips it.
                        loadFrame(currentPost.postType, frame, layers) {
                            cutImageViewSubject.onNext(paiEngine.canvasView)
                        }
                    } else if (currentPost.postType == PostType.ACROSTIC_POEM_4 ||
                        currentPost.postType == PostType.QUESTION_AND_ANSWER
                    ) {
                        layers = createSingleCharacterLayers(
                            context.loadUserLastSelectedFirstModelId(),
                            context.loadUserLastSelectedFirstTagColor()
                        )
                        loadFrame(currentPost.postType, frame, layers) {
                            cutImageViewSubject.onNext(paiEngine.canvasView)
                        }
                    }
                }, { Logger.d(it) }),
            predictSubject
                .filter { !lockAllInput }
                .doOnNext {
                    // These view updates run for every unlocked text, including text echoed back
                    // by selectLayer.
                    enableNextButtonSubject.onNext(true)
                    inputTextCountSubject.onNext(context.getInputCountString(it.length))
                    previewTextSubject.onNext(it)
                }
                .map { parseTextAndTag(it) }
                .subscribe({ (text, tag) ->
                    if (!isInternalTextUpdate) {
                        Logger.v("request predict. text: $text, tag: $tag")
                        // The text is first split into plain text and tag, so "hello /smile"
                        // arrives here as text "hello" and tag "smile".
                        latestText = text
                        latestTag = tag
                        // The parsed values are written into the current layer's context before
                        // the whole context is sent to the engine.
                        currentLayer.context.text = text
                        currentLayer.context.tag = tag
                        // The engine answers with the states of all layers. They replace each
                        // layer's state and refresh the buttons.
                        drawEngine.setLayerProperties(currentLayer.layerIndex, currentLayer.context) { layerStates, e ->
                            if (e != null) {
                                errorSubject.onNext(e)
                            } else if (layerStates != null) {
                                updateLayerStates(layers, layerStates)
                            }
                        }
                    }
                }, { Logger.d(it) }),
            dropSubject
                .filter { !lockAllInput }
                .map {
                    // Each drop builds a new dialog with one entry. Its action writes back the cut
                    // as fetched and then leaves for the post page.
                    BottomAlertDialog.newInstance(
                        R.string.button_not_save_cut,
                        *arrayOf(Triple(-1, R.string.button_exit_to_dashboard_red, {
                            singleUseCase({
                                // The backup is converted back from JSON and written under the
                                // worker cut's post id. The post id of the returned cut picks the
                                // page to go back to.
                                cutRepository.update(workerCut.postId, Cut.fromJSONObject(backupCut))
                            }, errorSubject)
                                .subscribe({ cut ->
                                    Logger.d("Dropped image.. cutId: ${cut.id}")
                                    goBackPageSubject.onNext(cut.postId)
                                }, { Logger.d(it) })
                        }))
                    )
                }
                .subscribe({ showAlertDialogSubject.onNext(it) }, { Logger.d(it) }),
            saveSubject
                .filter { !lockAllInput }
                .doOnNext {
                    // Locked before the snapshot, so repeated save taps and other gated edits are
                    // dropped while the save runs. The next button is disabled for the same span.
                    lockAllInput = true
                    enableNextButtonSubject.onNext(false)
                }
                .flatMapMaybe {
                    // A snapshot failure is reported and turned into completion. errorSubject's
                    // subscriber then lowers the lock and re-enables the next button.
                    drawEngine.rxSnapshot().toMaybe()
                        .doOnError { e -> errorSubject.onNext(e) }
                        .onErrorComplete()
                }
                .withLatestFrom(predictSubject) { (frame, image, _), text ->
                    Maybe.fromCallable {
                        // The snapshot's frame and image have been paired with the last text sent
                        // through predict; withLatestFrom drops snapshots that arrive before
                        // predict has emitted once. The image is written by saveToFile with the
                        // name cuts, and the string form of the returned value becomes the
                        // imageUrl.
                        val uri = image.saveToFile(context, "cuts")
                        // Frame, image location and text are set on the mutable form, which is
                        // then turned back into a Cut.
                        val mutableCut = workerCut.toMutable()
                        mutableCut.frame = frame
                        mutableCut.imageUrl = uri.toString()
                        mutableCut.text = text
                        mutableCut.toImmutable()
                    }.doOnError { e -> errorSubject.onNext(e) }.onErrorComplete()
                }
                .flatMapMaybe { it }
                .flatMapMaybe { cut ->
                    singleUseCase({
                        // The inner Maybe has been unwrapped, so a failed build was reported and
                        // completes without saving. This step updates the cut, reloads the post's
                        // cuts and picks the row at cutOrder + 1: saving cutOrder 1 picks row 2,
                        // and with only two rows the empty fallback is used.
                        cutRepository.update(cut.postId, cut)
                            .flatMap { cutRepository.gets(cut.postId, null, 0, false) }
                            .map { result ->
                                // The next cut of the post, or an empty cut of the same post.
                                result.rows.getOrElse(cut.cutOrder + 1) {
                                    // The fallback keeps the post id so the subscriber can still
                                    // route back to the post page.
                                    Cut.empty().also { empty -> empty.postId = cut.postId }
                                }
                            }
                    }, errorSubject)
                }
                .subscribe({ cut ->
                    Logger.d("Saved image..")
                    // A valid next cut opens its own page; otherwise the screen goes back to the
                    // post.
                    if (cut.isValid()) {
                        goNextCutPageSubject.onNext(cut.postId to cut.id)
                    } else {
                        goBackPageSubject.onNext(cut.postId)
                    }
                    // The lock is lowered only after the navigation event has been emitted.
                    lockAllInput = false
                    enableNextButtonSubject.onNext(true)
                }, {
                    // Failures that reach here unlock input the same way errorSubject does and are
                    // reported as a save error.
                    lockAllInput = false
                    enableNextButtonSubject.onNext(true)
                    errorOccurred(it, EventType.SaveCut)
                }),
            delayedTrigger
                .delay(3L, TimeUnit.SECONDS)
                .map { latestText to latestTag }
                .subscribe({ (text, tag) ->
                    currentLayer.context.text = text
                    currentLayer.context.tag = tag
                    drawEngine.setLayerProperties(currentLayer.layerIndex, currentLayer.context) { layerStates, e ->
                        if (e != null) {
                            errorSubject.onNext(e)
                        } else if (layerStates != null) {
                            updateLayerStates(layers, layerStates)
                        }
                    }
                }, { Logger.d(it) }),
            selectCharacterSubjectInternal
                .subscribe({ (position, persona) ->
                    if (position == 0) {
                        // Positions 0 and 1 persist the pick for the first and second character,
                        // with a missing tag color stored as an empty string. Other positions only
                        // change the current layer.
                        context.saveUserLastSelectedFirstModelId(persona.modelId)
                        context.saveUserLastSelectedFirstTagColor(persona.tagColor ?: "")
                    } else if (position == 1) {
                        context.saveUserLastSelectedSecondModelId(persona.modelId)
                        context.saveUserLastSelectedSecondTagColor(persona.tagColor ?: "")
                    }
                    // The new model goes to the current layer, its modelThumbnailUrl is sent for
                    // download, and the engine redraws that layer.
                    currentLayer.context.modelId = persona.modelId
                    currentLayer.context.tagColor = persona.tagColor
                    thumbnailUrlSubject.onNext(currentLayer.context.modelThumbnailUrl)
                    drawEngine.setLayerProperties(currentLayer.layerIndex, currentLayer.context) { layerStates, e ->
                        if (e != null) {
                            errorSubject.onNext(e)
                        } else if (layerStates != null) {
                            updateLayerStates(layers, layerStates)
                        }
                    }
                }, { Logger.d(it) }),
            selectExpressionSubject
                .doOnNext { showUtilLoadingSubject.onNext(true) }
                .subscribe({ suggestion ->
                    drawEngine.selectExpressionSuggestion(
                        currentLayer.layerIndex,
                        suggestion.listId,
                        suggestion.index
                    ) { listId, images, selectedIndex, e ->
                        if (e != null) {
                            errorSubject.onNext(e)
                        } else if (images != null) {
                            // The loading view was turned on before the engine call and goes off
                            // after the new list arrives. Each image becomes a suggestion with its
                            // index and the list id, and it is marked selected when its index
                            // matches: with four images and selectedIndex 2, the third is
                            // selected.
                            expressionListSubject.onNext(images.mapIndexed { index, image ->
                                ExpressionSuggestion(index, listId, image, index == selectedIndex)
                            })
                            showUtilLoadingSubject.onNext(false)
                        }
                    }
                }, { Logger.d(it) }),
            setBackgroundSubject
                .filter { !lockAllInput }
                .filter { !isHelpMode }
                .flatMapMaybe { getImageFromPai.get(0).neverError(errorSubject) }
                .map { data -> (data as Pair<*, *>).second.toString() }
                .subscribe({ url ->
                    if (url.isNotEmpty()) {
                        // The use case's result was read as a Pair whose second element, in string
                        // form, is the URL, and an empty string changes nothing. The URL is
                        // recorded on workerCut, the cut that save starts from, and the engine
                        // then draws the image.
                        workerCut.backgroundUrl = url
                        showKeyboardSubject.onNext(true)
                        drawEngine.setBackgroundImage(url) { e ->
                            if (e != null) {
                                errorSubject.onNext(e)
                            }
                        }
                    }
                }, { Logger.d(it) }),
            conversation1LayerSubject
                .filter { !lockAllInput }
                .filter { !isHelpMode }
                .subscribe({
                    // Conversation layers show the util buttons and close both panels before
                    // switching; the explanation layer hides the buttons.
                    visibleUtilButtonsSubject.onNext(true)
                    visibleCharacterPanelSubject.onNext(false)
                    visibleExpressionSuggestionPanelSubject.onNext(false)
                    // Position 0 of layers is the first conversation layer.
                    selectLayer(layers, 0)
                }, { Logger.d(it) }),
            conversation2LayerSubject
                .filter { !lockAllInput }
                .filter { !isHelpMode }
                .subscribe({
                    visibleUtilButtonsSubject.onNext(true)
                    visibleCharacterPanelSubject.onNext(false)
                    visibleExpressionSuggestionPanelSubject.onNext(false)
                    selectLayer(layers, 1)
                }, { Logger.d(it) }),
            explanationLayerSubject
                .filter { !lockAllInput }
                .filter { !isHelpMode }
                .subscribe({
                    visibleUtilButtonsSubject.onNext(false)
                    visibleCharacterPanelSubject.onNext(false)
                    visibleExpressionSuggestionPanelSubject.onNext(false)
                    selectLayer(layers, 2)
                }, { Logger.d(it) }),
            conversation1LayerSubject
                .filter { !lockAllInput }
                .filter { isHelpMode }
                .subscribe({ applyLayers(createGuideLayers(context, "layer_conv_1")) }, { Logger.d(it) }),
            conversation2LayerSubject
                .filter { !lockAllInput }
                .filter { isHelpMode }
                .subscribe({ applyLayers(createGuideLayers(context, "layer_conv_2")) }, { Logger.d(it) }),
            explanationLayerSubject
                .filter { !lockAllInput }
                .filter { isHelpMode }
                .subscribe({ applyLayers(createGuideLayers(context, "layer_expl")) }, { Logger.d(it) }),
            toggleChangeCharacterSubject
                .filter { !lockAllInput }
                .filter { isHelpMode }
                .subscribe({ applyLayers(createGuideLayers(context, "change_character")) }, { Logger.d(it) }),
            toggleExpressionSuggestionSubject
                .filter { !lockAllInput }
                .filter { isHelpMode }
                .subscribe({ applyLayers(createGuideLayers(context, "change_expression")) }, { Logger.d(it) }),
            resetLayerSubject
                .filter { !lockAllInput }
                .filter { isHelpMode }
                .subscribe({ applyLayers(createGuideLayers(context, "reset")) }, { Logger.d(it) }),
            changeLocationSubject
                .filter { !lockAllInput }
                .filter { isHelpMode }
                .subscribe({ applyLayers(createGuideLayers(context, "change_location")) }, { Logger.d(it) }),
            changeStyleSubject
                .filter { !lockAllInput }
                .filter { isHelpMode }
                .subscribe({ applyLayers(createGuideLayers(context, "change_style")) }, { Logger.d(it) }),
            setBackgroundSubject
                .filter { !lockAllInput }
                .filter { isHelpMode }
                .subscribe({ applyLayers(createGuideLayers(context, "change_background")) }, { Logger.d(it) }),
            resetLayerSubject
                .filter { !lockAllInput }
                .filter { !isHelpMode }
                .subscribe({
                    // Clears the input field and the layer's state, text and tag, then lets the
                    // engine redraw the emptied layer. The model and tag color stay.
                    inputTextSubject.onNext("")
                    currentLayer.state = LayerState()
                    val layerContext = currentLayer.context
                    layerContext.text = null
                    layerContext.tag = null
                    drawEngine.setLayerProperties(currentLayer.layerIndex, currentLayer.context) { layerStates, e ->
                        if (e != null) {
                            errorSubject.onNext(e)
                        } else if (layerStates != null) {
                            updateLayerStates(layers, layerStates)
                        }
                    }
                }, { Logger.d(it) }),
            changeLocationSubject
                .filter { !lockAllInput }
                .filter { !isHelpMode }
                .subscribe({
                    // The engine changes the current layer's location. updateLayerButtons enables
                    // this only when more than one location is available.
                    drawEngine.changeLocation(currentLayer.layerIndex) { layerStates, e ->
                        if (e != null) {
                            errorSubject.onNext(e)
                        } else if (layerStates != null) {
                            updateLayerStates(layers, layerStates)
                        }
                    }
                }, { Logger.d(it) }),
            changeStyleSubject
                .filter { !lockAllInput }
                .filter { !isHelpMode }
                .subscribe({
                    // Same pattern as location, gated on more than one available style.
                    drawEngine.changeStyle(currentLayer.layerIndex) { layerStates, e ->
                        if (e != null) {
                            errorSubject.onNext(e)
                        } else if (layerStates != null) {
                            updateLayerStates(layers, layerStates)
                        }
                    }
                }, { Logger.d(it) }),
            characterListRequestSubject
                .doOnNext {
                    // The list is cleared and the filter reset before anything loads, so each new
                    // request starts from purchased personas.
                    characterListSubject.onNext(emptyList())
                    latestPurchasedStatus = PurchaseFilter.Purchased
                }
                .flatMapMaybe {
                    // Locally stored purchased personas are shown first, marked against the
                    // current layer's model, while the server page loads.
                    Single.just(context.loadPurchasedPersona()).onErrorReturn { emptyList() }.toMaybe()
                }
                .doOnNext { characterListSubject.onNext(markSelected(it)) }
                .flatMapMaybe {
                    singleUseCase({
                        // The first server page, requested with a null token and the current
                        // filter, replaces the list. Its token is kept for paging.
                        personaRepository.gets(latestPurchasedStatus.value, null, 49, true)
                    }, errorSubject)
                }
                .subscribe({ result ->
                    personaNextToken = result.nextToken
                    characterListSubject.onNext(markSelected(result.rows))
                }, { Logger.d(it) }),
            nextCharacterRequestSubject
                .doOnNext { Logger.d("requestNextCharacterList") }
                .filter { !personaNextToken.isNullOrEmpty() }
                .flatMapMaybe {
                    // The loading view is turned on inside flatMapMaybe, so requests filtered out
                    // for lack of a token never show it.
                    showUtilLoadingSubject.onNext(true)
                    singleUseCase({
                        personaRepository.gets(latestPurchasedStatus.value, personaNextToken, 49, true)
                    }, errorSubject)
                }
                .flatMapMaybe { result ->
                    // Purchased personas are exhausted: continue with the not purchased ones.
                    if (result.rows.isEmpty() && latestPurchasedStatus != PurchaseFilter.NotPurchased) {
                        // An empty page while still on Purchased restarts paging from the first
                        // NotPurchased page. For example, a purchased request returning 0 rows is
                        // followed by a NotPurchased request with a null token. An empty
                        // NotPurchased page is passed on as is.
                        latestPurchasedStatus = PurchaseFilter.NotPurchased
                        singleUseCase({
                            personaRepository.gets(latestPurchasedStatus.value, null, 49, true)
                        }, errorSubject)
                    } else {
                        Maybe.just(result)
                    }
                }
                .subscribe({ result ->
                    showUtilLoadingSubject.onNext(false)
                    // The new token replaces the old one; when it is null or empty, later requests
                    // are filtered out.
                    personaNextToken = result.nextToken
                    nextCharacterListSubject.onNext(markSelected(result.rows))
                }, {
                    showUtilLoadingSubject.onNext(false)
                    Logger.d(it)
                }),
            toggleChangeCharacterSubject
                .filter { !lockAllInput }
                .filter { !isHelpMode }
                .subscribe({
                    // Opening the panel also requests a fresh list, and closing it hides the
                    // loading view too.
                    if (it) {
                        visibleCharacterPanelSubject.onNext(true)
                        characterListRequestSubject.onNext(UiEventType.CLICK)
                    } else {
                        showUtilLoadingSubject.onNext(false)
                        visibleCharacterPanelSubject.onNext(false)
                    }
                }, { Logger.d(it) }),
            expressionListRequestSubject
                .doOnNext { showUtilLoadingSubject.onNext(true) }
                .subscribe({
                    // On error the loading view is turned off before the error is reported.
                    drawEngine.getExpressionSuggestionList(currentLayer.layerIndex) { listId, images, selectedIndex, e ->
                        if (e != null) {
                            showUtilLoadingSubject.onNext(false)
                            errorSubject.onNext(e)
                        } else if (images != null) {
                            expressionListSubject.onNext(images.mapIndexed { index, image ->
                                ExpressionSuggestion(index, listId, image, index == selectedIndex)
                            })
                            showUtilLoadingSubject.onNext(false)
                        }
                    }
                }, { Logger.d(it) }),
            toggleExpressionSuggestionSubject
                .filter { !lockAllInput }
                .filter { !isHelpMode }
                .subscribe({
                    // Opening the panel also requests the suggestions for the current layer.
                    if (it) {
                        visibleExpressionSuggestionPanelSubject.onNext(true)
                        expressionListRequestSubject.onNext(UiEventType.CLICK)
                    } else {
                        showUtilLoadingSubject.onNext(false)
                        visibleExpressionSuggestionPanelSubject.onNext(false)
                    }
                }, { Logger.d(it) }),
            toggleHelpModeSubject
                .filter { !lockAllInput }
                .doOnNext { isHelpMode = it }
                .map { helpMode ->
                    enableNextButtonSubject.onNext(!helpMode)
                    // The mode flag was already set in doOnNext, ahead of this map, so the frame
                    // load callback sees the new value. Help mode disables the next button and
                    // text input and shows the guide layout. Leaving it re-enables both and shows
                    // the keyboard.
                    enableInputTextSubject.onNext(!helpMode)
                    if (!helpMode) {
                        showKeyboardSubject.onNext(true)
                    }
                    visibleGuideLayoutSubject.onNext(helpMode)
                    if (helpMode) {
                        // Keep the current frame so it can be restored when help mode ends.
                        drawEngine.snapshot { frame, _, _, _ -> latestFrame = frame }
                        // In help mode a fixed sample frame from the raw resources is loaded in
                        // place of the user's frame.
                        context.resources.openRawResource(R.raw.frame_poem4).bufferedReader()
                            .use { reader -> reader.readText() }
                    } else {
                        // Leaving help mode reloads the frame captured when it began.
                        latestFrame
                    }
                }
                .subscribe({ frame ->
                    drawEngine.loadFrame(frame) { layerStates, layerContexts, e ->
                        Logger.d("load frame")
                        Logger.d(e)
                        Logger.d(layerContexts)
                        Logger.d(layerStates)
                        // Once the frame is loaded in help mode, the default guide fills the
                        // layers.
                        if (isHelpMode) {
                            applyLayers(createGuideLayers(context, "default"))
                        }
                    }
                }, { Logger.d(it) }),
            thumbnailUrlSubject
                .flatMapMaybe { url ->
                    singleUseCase {
                        // Downloads the image over a URL connection and decodes it. Any failure,
                        // or data that does not decode, gives a fixed drawable resource instead.
                        Single.fromCallable<Drawable> {
                            val connection = URL(url).openConnection()
                            connection.connect()
                            val bitmap = connection.getInputStream().use { stream -> BitmapFactory.decodeStream(stream) }
                            if (bitmap != null) {
                                // The bitmap is scaled to a square of the tab_in_character_size
                                // dimension and given a corner radius of half that size, which
                                // makes it a circle: a size of 96 px gets a radius of 48 px.
                                val size = context.resources.getDimensionPixelSize(R.dimen.tab_in_character_size)
                                val scaled = Bitmap.createScaledBitmap(bitmap, size, size, true)
                                val drawable = RoundedBitmapDrawableFactory.create(context.resources, scaled)
                                drawable.cornerRadius = size / 2.0f
                                drawable.setAntiAlias(true)
                                drawable
                            } else {
                                context.resources.getDrawable(2131231113, null)
                            }
                        }.onErrorReturn { context.resources.getDrawable(2131231113, null) }
                    }.neverError(errorSubject)
                }
                .subscribe({ characterThumbnailSubject.onNext(it) }, { Logger.d(it) }),
            errorSubject
                .subscribe({
                    // Errors from any pipeline that reports to errorSubject end up here. Each one
                    // lowers the save lock, re-enables the next button and is reported with the
                    // save-cut event type, whatever its source.
                    lockAllInput = false
                    enableNextButtonSubject.onNext(true)
                    errorOccurred(it, EventType.SaveCut)
                }, { Logger.d(it) })
        )
    }

    /**
     * Reads the whole guide JSON from raw resources on each call and builds the guide from the
     * object under key. optJSONObject gives null for a missing key, and that null is passed on.
     */
    private fun loadGuide(context: Context, key: String): DrawToolGuide {
        val json = context.resources.openRawResource(R.raw.guide_draw_tool).bufferedReader()
            .use { reader -> reader.readText() }
        return DrawToolGuide.fromJSONObejct(JSONObject(json).optJSONObject(key))
    }

    /**
     * Switches the current layer, pushes its thumbnail URL and input text to the view, then asks
     * the engine to activate it. On success the callback refreshes states, copies each layer's
     * localFileUrl from the engine's contexts by layerIndex, and emits the thumbnail URL again.
     */
    private fun selectLayer(layers: Array<Layer>, index: Int) {
        currentLayer = layers[index]
        thumbnailUrlSubject.onNext(currentLayer.context.modelThumbnailUrl)
        // The flag brackets the emission so predict ignores the echoed text. It is lowered as soon
        // as the synchronous emission returns.
        isInternalTextUpdate = true
        inputTextSubject.onNext(currentLayer.context.inputText)
        isInternalTextUpdate = false
        drawEngine.activateLayer(currentLayer.layerIndex) { layerStates, layerContexts, e ->
            if (e != null) {
                errorSubject.onNext(e)
            } else if (layerStates != null) {
                updateLayerStates(layers, layerStates)
                for (layer in layers) {
                    // Only localFileUrl is taken from the engine; the rest of each layer's context
                    // stays as held here.
                    layer.context.localFileUrl = layerContexts[layer.layerIndex].localFileUrl
                }
                thumbnailUrlSubject.onNext(currentLayer.context.modelThumbnailUrl)
            }
        }
    }

    /**
     * Loads a frame into the engine and reconciles its layer contexts with the locally built
     * layers by post type, ending in applyFrameLayers or selectLayer and then complete. For other
     * post types, or on an engine error, complete is never called.
     */
    private fun loadFrame(postType: PostType, frame: String?, layers: Array<Layer>, complete: () -> Unit) {
        drawEngine.loadFrame(frame) { layerStates, layerContexts, e ->
            if (e != null) {
                errorSubject.onNext(e)
            } else if (layerStates != null) {
                when (postType) {
                    PostType.NORMAL -> {
                        // A normal post without a frame keeps the preference-based layers and
                        // pushes them to the engine.
                        if (frame == null) {
                            applyFrameLayers(layers[0], layers[1], layers[2], complete)
                        } else {
                            // A normal post with a frame takes the engine's states and whole
                            // contexts, so characters saved in the frame win over the user's
                            // stored choices.
                            updateLayerStates(layers, layerStates)
                            for (layer in layers) {
                                layer.context = layerContexts[layer.layerIndex]
                            }
                            selectLayer(layers, 0)
                            complete()
                        }
                    }
                    PostType.ACROSTIC_POEM_4, PostType.QUESTION_AND_ANSWER -> {
                        // For acrostic and question posts the frame's contexts are kept, but the
                        // first layer's model, tag color and order come from the local layers. The
                        // other two layers take only their order, so the first layer shows the
                        // preferred character with the frame's text at order 2.
                        val first = layers[0]
                        val firstContext = layerContexts[first.layerIndex]
                        firstContext.modelId = first.context.modelId
                        firstContext.tagColor = first.context.tagColor
                        firstContext.order = first.context.order
                        first.context = firstContext
                        val second = layers[1]
                        val secondContext = layerContexts[second.layerIndex]
                        secondContext.order = second.context.order
                        second.context = secondContext
                        val third = layers[2]
                        val thirdContext = layerContexts[third.layerIndex]
                        thirdContext.order = third.context.order
                        third.context = thirdContext
                        applyFrameLayers(first, second, third, complete)
                    }
                    else -> Unit
                }
            }
        }
    }

    // Splits the first "/word" out of the text as the tag.
    private fun parseTextAndTag(text: String): Pair<String, String> {
        val words = ArrayList<String>()
        var tag: String? = null
        // Splits on single spaces, so "hi /smile there" gives ("hi there", "smile"). Only the
        // first tag is taken and later "/x" words stay in the text; a lone "/" is kept as a word,
        // and empty input gives ("", "").
        for (word in text.trim().split(" ")) {
            if (tag == null && word.length > 1 && word.startsWith("/")) {
                tag = word.substring(1)
                continue
            }
            words.add(word)
        }
        return words.joinToString(" ") to (tag ?: "")
    }

    private fun markSelected(list: List<Persona>): List<Persona> {
        // Sets the selected flag on each persona passed in, true where its modelId equals the
        // current layer's, and returns the same objects.
        val modelId = currentLayer.context.modelId
        return list.map { persona ->
            persona.selected = persona.modelId == modelId
            persona
        }
    }

    private fun updateLayerButtons(layers: Array<Layer>) {
        // Acrostic and question posts get a fixed set of flags; every other type follows the
        // current layer's state.
        if (currentPost.postType != PostType.ACROSTIC_POEM_4 && currentPost.postType != PostType.QUESTION_AND_ANSWER) {
            if (currentLayer.state.isLayerEnabled) {
                enableResetLayerSubject.onNext(true)
                // Location and style need more than one option, so an enabledLocationCount of 1
                // disables the location button.
                enableChangeLocationSubject.onNext(currentLayer.state.enabledLocationCount > 1)
                enableChangeStyleSubject.onNext(currentLayer.state.enabledStyleCount > 1)
                enableChangeCharacterSubject.onNext(true)
                enableExpressionButtonSubject.onNext(true)
            } else {
                enableResetLayerSubject.onNext(false)
                enableChangeLocationSubject.onNext(false)
                enableChangeStyleSubject.onNext(false)
                enableChangeCharacterSubject.onNext(false)
                enableExpressionButtonSubject.onNext(false)
            }
            // The other layers' buttons follow each layer's own enabled state, and the current
            // layer's button is not updated. layerIndex 0 maps to the explanation button, 1 to the
            // first conversation button and 2 to the second.
            for (layer in layers) {
                if (layer.layerIndex != currentLayer.layerIndex) {
                    val subject = when (layer.layerIndex) {
                        0 -> enableExplLayerButtonSubject
                        1 -> enableConv1LayerButtonSubject
                        2 -> enableConv2LayerButtonSubject
                        else -> continue
                    }
                    subject.onNext(layer.state.isLayerEnabled)
                }
            }
        } else {
            // Only the first conversation, character and expression buttons are enabled for these
            // post types.
            enableResetLayerSubject.onNext(false)
            enableChangeLocationSubject.onNext(false)
            enableChangeStyleSubject.onNext(false)
            enableConv2LayerButtonSubject.onNext(false)
            enableExplLayerButtonSubject.onNext(false)
            enableConv1LayerButtonSubject.onNext(true)
            enableChangeCharacterSubject.onNext(true)
            enableExpressionButtonSubject.onNext(true)
        }
    }

    /**
     * Each layer takes the state at its layerIndex, so layerStates must hold an entry for every
     * index in use.
     */
    private fun updateLayerStates(layers: Array<Layer>, layerStates: Array<LayerState>) {
        for (layer in layers) {
            layer.state = layerStates[layer.layerIndex]
        }
        updateLayerButtons(layers)
    }

    private fun createSingleCharacterLayers(modelId: String?, tagColor: String?): Array<Layer> {
        // Only the first layer has a character, and orders run 2, 1, 0 across the three positions.
        val layers = arrayOf(Layer(1), Layer(2), Layer(0))
        layers[0].context.text = ""
        layers[0].context.modelId = modelId
        layers[0].context.tagColor = tagColor
        layers[0].context.order = 2
        layers[1].context.order = 1
        layers[2].context.order = 0
        return layers
    }

    private fun createGuideLayers(context: Context, key: String): Array<Layer> {
        // The first layer shows the guide's description and tag with the guide model, and the
        // explanation layer shows its title. The second layer keeps its defaults.
        val layers = arrayOf(Layer(1), Layer(2), Layer(0))
        val guide = loadGuide(context, key)
        layers[0].context.text = guide.desc
        layers[0].context.tag = guide.tag
        layers[0].context.modelId = CREATE_CUT_GUIDE_MODEL
        layers[2].context.text = guide.title
        return layers
    }

    private fun createNormalLayers(
        firstModelId: String?,
        secondModelId: String?,
        firstTagColor: String?,
        secondTagColor: String?
    ): Array<Layer> {
        // Two characters from the stored picks, orders 0, 1 and 2, and an empty explanation text.
        val layers = arrayOf(Layer(1), Layer(2), Layer(0))
        layers[0].context.modelId = firstModelId
        layers[0].context.tagColor = firstTagColor
        layers[0].context.order = 0
        layers[1].context.modelId = secondModelId
        layers[1].context.tagColor = secondTagColor
        layers[1].context.order = 1
        layers[2].context.order = 2
        layers[2].context.text = ""
        return layers
    }

    /**
     * Pushes each layer's context to the engine without touching the layers field or currentLayer.
     * Returned states are only logged, so the buttons are not refreshed.
     */
    private fun applyLayers(layers: Array<Layer>) {
        for (layer in layers) {
            drawEngine.setLayerProperties(layer.layerIndex, layer.context) { layerStates, e ->
                if (e != null) {
                    errorSubject.onNext(e)
                } else if (layerStates != null) {
                    Logger.d("\ubcc0\uacbd \uc644\ub8cc")
                }
            }
        }
    }

    /**
     * Replaces the layers field, then pushes the third, second and first layer in that order. Only
     * the first layer's callback acts: it refreshes states, selects position 0 and calls complete,
     * while the other two callbacks discard their results.
     */
    private fun applyFrameLayers(first: Layer, second: Layer, third: Layer, complete: () -> Unit) {
        layers = arrayOf(first, second, third)
        drawEngine.setLayerProperties(third.layerIndex, third.context) { _, _ -> }
        drawEngine.setLayerProperties(second.layerIndex, second.context) { _, _ -> }
        drawEngine.setLayerProperties(first.layerIndex, first.context) { layerStates, e ->
            if (e != null) {
                errorSubject.onNext(e)
            } else if (layerStates != null) {
                updateLayerStates(layers, layerStates)
                selectLayer(layers, 0)
                complete()
            }
        }
    }

    /**
     * Each method only emits an event on its subject. subscribe starts the load that the other
     * inputs depend on.
     */
    override fun input(): CharacterEditInput {
        return object : CharacterEditInput {
            override fun clickChangeLocation() = changeLocationSubject.onNext(UiEventType.EVENT)
            override fun clickChangeStyle() = changeStyleSubject.onNext(UiEventType.EVENT)
            override fun clickConversation1Layer() = conversation1LayerSubject.onNext(UiEventType.EVENT)
            override fun clickConversation2Layer() = conversation2LayerSubject.onNext(UiEventType.EVENT)
            override fun clickExplanationLayer() = explanationLayerSubject.onNext(UiEventType.EVENT)
            override fun clickResetLayer() = resetLayerSubject.onNext(UiEventType.EVENT)
            override fun clickSetBackground() = setBackgroundSubject.onNext(UiEventType.EVENT)
            override fun drop() = dropSubject.onNext(UiEventType.EVENT)
            override fun predict(text: String) = predictSubject.onNext(text)
            override fun requestNextCharacterList() = nextCharacterRequestSubject.onNext(UiEventType.EVENT)
            override fun save() = saveSubject.onNext(UiEventType.EVENT)
            override fun subscribe(triple: Triple<Post, Int, Boolean>) = selectCharacterSubject.onNext(triple)
            override fun selectCharacter(position: Int, persona: Persona) = selectCharacterSubjectInternal.onNext(Pair(position, persona))
            override fun selectExpression(expression: ExpressionSuggestion) = selectExpressionSubject.onNext(expression)
            override fun toggleChangeCharacter(show: Boolean) = toggleChangeCharacterSubject.onNext(show)
            override fun toggleExpressionSuggestion(show: Boolean) = toggleExpressionSuggestionSubject.onNext(show)
            override fun toggleHelpMode(show: Boolean) = toggleHelpModeSubject.onNext(show)
        }
    }

    /**
     * Exposes the subjects as Observables. PublishSubject replays nothing, so a view that
     * subscribes after an emission misses it.
     */
    override fun output(): CharacterEditOutput {
        return object : CharacterEditOutput {
            override fun characterList(): Observable<List<Persona>> = characterListSubject
            override fun characterThumbnail(): Observable<Drawable> = characterThumbnailSubject
            override fun cutImageView(): Observable<View> = cutImageViewSubject
            override fun cutNumber(): Observable<Spanned> = cutNumberSubject
            override fun enableChangeCharacter(): Observable<Boolean> = enableChangeCharacterSubject
            override fun enableChangeLocation(): Observable<Boolean> = enableChangeLocationSubject
            override fun enableChangeStyle(): Observable<Boolean> = enableChangeStyleSubject
            override fun enableConv1LayerButton(): Observable<Boolean> = enableConv1LayerButtonSubject
            override fun enableConv2LayerButton(): Observable<Boolean> = enableConv2LayerButtonSubject
            override fun enableExplLayerButton(): Observable<Boolean> = enableExplLayerButtonSubject
            override fun enableExpressionButton(): Observable<Boolean> = enableExpressionButtonSubject
            override fun enableInputText(): Observable<Boolean> = enableInputTextSubject
            override fun enableNextButton(): Observable<Boolean> = enableNextButtonSubject
            override fun enableResetLayer(): Observable<Boolean> = enableResetLayerSubject
            override fun expressionList(): Observable<List<ExpressionSuggestion>> = expressionListSubject
            override fun goBackPage(): Observable<Int> = goBackPageSubject
            override fun goNextCutPage(): Observable<Pair<Int, Int>> = goNextCutPageSubject
            override fun inputText(): Observable<String> = inputTextSubject
            override fun inputTextCount(): Observable<Spannable> = inputTextCountSubject
            override fun nextButtonLabel(): Observable<String> = nextButtonLabelSubject
            override fun nextCharacterList(): Observable<List<Persona>> = nextCharacterListSubject
            fun previewText(): Observable<String> = previewTextSubject
            override fun showAlertDialog(): Observable<BottomAlertDialog> = showAlertDialogSubject
            override fun showKeyboard(): Observable<Boolean> = showKeyboardSubject
            override fun showUtilLoadingView(): Observable<Boolean> = showUtilLoadingSubject
            override fun visibleCharacterPanel(): Observable<Boolean> = visibleCharacterPanelSubject
            override fun visibleExpressionSuggestionPanel(): Observable<Boolean> = visibleExpressionSuggestionPanelSubject
            override fun visibleGuideLayout(): Observable<Boolean> = visibleGuideLayoutSubject
            override fun visibleUtilButtons(): Observable<Boolean> = visibleUtilButtonsSubject
        }
    }
}

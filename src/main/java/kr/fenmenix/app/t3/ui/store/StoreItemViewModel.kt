/*
 * Drives a store item detail screen as a set of Rx pipelines: calls on the input object push
 * values into publish subjects, and the init block wires each subject to a load, preview or
 * purchase step whose results leave through the output subjects. An item arrives either by id or
 * by a filter query whose first row is taken, and its fields fill the text outputs. Its content
 * JSON supplies a model id for a preview rendered through a GridFrameService frame built from a
 * raw resource. Preview text changes reuse the layer properties stored once that frame loads, so
 * they rely on an earlier item load. A buy click is routed by sign-in state either to a dialog or
 * to a purchase of the last recorded item id.
 */
package kr.fenmenix.app.t3.ui.store

import android.content.Context
import android.text.SpannableString
import android.view.View
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.engine.PaiEngine
import app.gridframe.GridFrameService
import app.gridframe.LayerProperties
import app.gridframe.LayerState
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.InteractionFailure
import kr.fenmenix.app.di.R
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.CashPointApi
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.PurchaseItemResult
import kr.fenmenix.app.model.PurchaseResult
import kr.fenmenix.app.model.StoreItem
import kr.fenmenix.app.di.decodeJson
import kr.fenmenix.app.di.formatedNumber
import kr.fenmenix.app.di.toBaseThrowable
import kr.fenmenix.app.core.ui.MessageDialog as BasicAlertDialog
import kr.fenmenix.app.core.ui.SchedulersViewModel
import kr.fenmenix.app.core.ui.AlertData
import kr.fenmenix.app.ui.createpost.Layer

class StoreItemViewModel(
    private val appContext: Context,
    private val storeRepository: CashPointApi,
    private val authProvider: AccountApi,
    private val paiEngine: PaiEngine,
    schedulersProvider: SchedulerProvider
) : SchedulersViewModel(schedulersProvider) {

    /**
     * Input subjects fed by the object returned from input(); each one starts one pipeline in the
     * init block.
     */
    private val itemIndexSubject = PublishSubject.create<Int>()
    private val filterSubject = PublishSubject.create<String>()
    private val buyClickSubject = PublishSubject.create<UiEventType>()
    private val previewActionSubject = PublishSubject.create<String>()
    private val previewRequestSubject = PublishSubject.create<UiEventType>()

    /**
     * Output subjects are PublishSubjects, which replay nothing, so the view must subscribe before
     * any input is pushed or it misses those values.
     */
    private val thumbnailSubject = PublishSubject.create<String>()
    private val titleSubject = PublishSubject.create<String>()
    private val subtitleSubject = PublishSubject.create<String>()
    private val priceSubject = PublishSubject.create<String>()
    private val previewImageSubject = PublishSubject.create<View>()
    private val previewTextSubject = PublishSubject.create<List<String>>()
    private val buyEnabledSubject = PublishSubject.create<Boolean>()
    private val alertDialogSubject = PublishSubject.create<BasicAlertDialog>()
    private val refreshWalletSubject = PublishSubject.create<Unit>()
    private val finishSubject = PublishSubject.create<Unit>()
    private val errorSubject = PublishSubject.create<Throwable>()

    /**
     * Holds the preview layer's properties; its context is replaced in onFrameLoaded and later
     * edited in place by applyPreviewText.
     */
    private val layerSettings = Layer(1)
    private val frameLoader = GridFrameService(paiEngine)

    /**
     * Stays -1 until an item is bound; both item paths write it before or right after the load,
     * and purchaseStoreItem reads it at click time.
     */
    private var latestItemId = -1

    init {
        // The click subject is subscribed twice with opposite sign-in filters, and each filter
        // reads isSignInUser when the click arrives. Errors in a load inside flatMapMaybe go
        // through singleUseCase with errorSubject rather than ending these chains.
        compositeDisposable.addAll(
            itemIndexSubject.doOnNext(::updateLatestItemId)
                    .flatMapMaybe(::loadStoreItem)
                    .subscribe({ showItemDetails(it) }, { Logger.d(it) }),
            filterSubject.flatMapMaybe(::loadStoreItems)
                    .map(::firstItemOrEmpty)
                    .doOnNext(::updateLatestItemIdFromItem)
                    .subscribe(
                        ::onItemLoaded,
                        ::onItemError
                    ),
            previewRequestSubject.map(::loadSampleTexts).subscribe(::publishPreviewTexts, ::onPreviewTextError),
            previewActionSubject.subscribe(::applyPreviewText, ::onPreviewActionError),
            buyClickSubject.filter(::isNotSignedIn).subscribe(::showSignInRequiredDialog, ::onBuyDialogError),
            buyClickSubject.filter(::isSignedIn).flatMapMaybe(::purchaseStoreItem).subscribe(::onPurchaseCompleted, ::onPurchaseError)
        )
    }

    private fun onPreviewTextError(e: Throwable) {
        errorOccurred(e, EventType.None)
    }

    /**
     * Requests the sample texts first, then starts the asynchronous preview frame load; the text
     * outputs below are emitted right away, before the preview view is published.
     */
    private fun showItemDetails(item: StoreItem) {
        previewRequestSubject.onNext(UiEventType.EVENT)
        val content = item.content.decodeJson()
        val modelId = content.optString("modelId")
        // The raw preview JSON is read in full each time an item is shown.
        val json = appContext.resources.openRawResource(R.raw.frame_store_preview)
                .bufferedReader().use { it.readText() }
        loadPreviewFrame(modelId, json) {
            val view = paiEngine.canvasView
            previewImageSubject.onNext(view)
        }

        // Buying is enabled only when purchased is 0; a value of 1 turns the button off.
        buyEnabledSubject.onNext(item.purchased == 0)
        thumbnailSubject.onNext(item.thumbnailUrl)
        titleSubject.onNext(item.name)
        subtitleSubject.onNext(item.seller.name)
        priceSubject.onNext(appContext.formatedNumber(item.price))
    }

    /**
     * Success shows a toast, asks the wallet to refresh and disables the buy button so the same
     * item is not bought again; any other result is sent as a failure tagged PurchasePersona.
     */
    private fun handlePurchaseResult(result: PurchaseResult) {
        if (result == PurchaseResult.Success) {
            showAlertSubject.onNext(AlertData.AlertToast(R.string.alert_toast_purchase_complete))
            refreshWalletSubject.onNext(Unit)
            buyEnabledSubject.onNext(false)
        } else {
            failureSubject.onNext(InteractionFailure(result.toBaseThrowable(), EventType.PurchasePersona))
        }
    }

    /**
     * Completion is two asynchronous steps: load the frame, then apply the layer properties, and
     * only after that does complete run.
     */
    private fun loadPreviewFrame(modelId: String, json: String, complete: () -> Unit) {
        frameLoader.loadFrame(json) { states, contexts, e ->
            onFrameLoaded(modelId, complete, states, contexts, e)
        }
    }

    private fun onFrameLoaded(
        modelId: String,
        complete: () -> Unit,
        states: Array<LayerState>?,
        contexts: Array<LayerProperties>,
        e: Exception?
    ) {
        // An error stops the chain here; if both the error and states are null, nothing is emitted
        // and complete never runs.
        if (e != null) {
            errorSubject.onNext(e)
        } else if (states != null) {
            // index 1 is the conversation layer
            layerSettings.context = contexts[1]
            // The model id from the item content and a fixed default text are written into the
            // copied layer properties before they are applied.
            layerSettings.context.modelId = modelId
            layerSettings.context.text = "안녕!!"
            frameLoader.setLayerProperties(layerSettings.layerIndex, layerSettings.context) { layerStates, ex ->
                onLayerPropertiesApplied(complete, layerStates, ex)
            }
        }
    }

    private fun onLayerPropertiesApplied(
        complete: () -> Unit,
        states: Array<LayerState>?,
        e: Exception?
    ) {
        // Same rule as onFrameLoaded: complete, which publishes the canvas view, runs only on a
        // non-null result with no error.
        if (e != null) {
            errorSubject.onNext(e)
        } else if (states != null) {
            complete.invoke()
        }
    }

    /**
     * Edits the stored layer context in place and reapplies it, so the model id set during the
     * preview load is kept alongside the new text.
     */
    private fun applyPreviewText(text: String) {
        layerSettings.context.text = text
        frameLoader.setLayerProperties(layerSettings.layerIndex, layerSettings.context, ::onLayerUpdated)
    }

    /**
     * A successful update needs no follow-up; only errors are forwarded.
     */
    private fun onLayerUpdated(states: Array<LayerState>?, e: Exception?) {
        if (e != null) {
            errorSubject.onNext(e)
        }
    }

    private fun onPreviewActionError(e: Throwable) {
        errorOccurred(e, EventType.None)
    }

    /**
     * The click value is ignored; only the current sign-in state decides.
     */
    private fun isNotSignedIn(buy: UiEventType) = !authProvider.isSignInUser

    /**
     * The dialog's action pair is false with an empty callback, so closing it leaves the screen
     * open, unlike the invalid item dialog.
     */
    private fun showSignInRequiredDialog(buy: UiEventType) {
        alertDialogSubject.onNext(
                BasicAlertDialog.newInstance(
                        appContext.getString(R.string.title_dialog_can_not_buy),
                        SpannableString(appContext.getString(R.string.message_dialog_need_sign_in)),
                        Pair(false, {})
                )
        )
    }

    private fun onBuyDialogError(e: Throwable) {
        errorOccurred(e, EventType.None)
    }

    private fun isSignedIn(buy: UiEventType) = authProvider.isSignInUser

    /**
     * Buys whatever id was last recorded, which after an empty filter result is the id of the
     * placeholder item.
     */
    private fun purchaseStoreItem(buy: UiEventType) = singleUseCase({
        storeRepository.purchaseItem(latestItemId)
    }, errorSubject)

    /**
     * Wrapped by singleUseCase, so a failed request reports to errorSubject.
     */
    private fun loadStoreItems(filter: String) = singleUseCase({
        storeRepository.getStoreItems(filter, null, 20, true)
    }, errorSubject)

    private fun onPurchaseCompleted(purchaseResult: PurchaseItemResult) {
        Logger.d(purchaseResult)
        handlePurchaseResult(purchaseResult.result)
    }

    private fun onPurchaseError(e: Throwable) {
        errorOccurred(e, EventType.None)
    }

    /**
     * An empty page maps to StoreItem.empty() instead of ending the stream, so onItemLoaded can
     * reject it through isValid.
     */
    private fun firstItemOrEmpty(result: PagedResult<StoreItem>): StoreItem {
        return result.rows.getOrNull(0) ?: StoreItem.empty()
    }

    private fun updateLatestItemIdFromItem(item: StoreItem) {
        latestItemId = item.id
    }

    /**
     * An invalid item opens a dialog whose action emits on finishSubject, closing the screen.
     */
    private fun onItemLoaded(item: StoreItem) {
        if (item.isValid()) {
            showItemDetails(item)
        } else {
            alertDialogSubject.onNext(
                    BasicAlertDialog.newInstance(
                            appContext.getString(R.string.title_dialog_invalid_item),
                            SpannableString(appContext.getString(R.string.message_dialog_invalid_item)),
                            Pair(false, { finishSubject.onNext(Unit) })
                    ))
        }
    }

    private fun onItemError(e: Throwable) {
        errorOccurred(e, EventType.None)
    }

    /**
     * The event only triggers the read; the string array resource is loaded again on each item
     * shown.
     */
    private fun loadSampleTexts(event: UiEventType): List<String> {
        return appContext.resources.getStringArray(R.array.preview_sample_text).toList()
    }

    private fun publishPreviewTexts(sample: List<String>) {
        previewTextSubject.onNext(sample)
    }

    private fun updateLatestItemId(itemId: Int) {
        latestItemId = itemId
    }

    private fun loadStoreItem(itemId: Int) = singleUseCase(
            { storeRepository.getStoreItem(itemId) }, errorSubject)

    /**
     * Each call returns a new object, but all of them write to the same subjects, so any of them
     * drives this view model.
     */
    override fun input(): StoreDetailInputs {
        return object : StoreDetailInputs {
            override fun bindItem(itemId: Int) {
                itemIndexSubject.onNext(itemId)
            }

            override fun bindItemByFilter(filter: String) {
                filterSubject.onNext(filter)
            }

            override fun clickBuyItem() {
                buyClickSubject.onNext(UiEventType.EVENT)
            }

            override fun clickPreviewAction(param: String) {
                previewActionSubject.onNext(param)
            }
        }
    }

    /**
     * Exposes the subjects only as Observables, so the view can observe but not emit.
     */
    override fun output(): StoreDetailOutputs {
        return object : StoreDetailOutputs {
            override fun thumbnail(): Observable<String> = thumbnailSubject

            override fun title(): Observable<String> = titleSubject

            override fun subtitle(): Observable<String> = subtitleSubject

            override fun price(): Observable<String> = priceSubject

            override fun previewImageView(): Observable<View> = previewImageSubject

            override fun previewText(): Observable<List<String>> = previewTextSubject

            override fun enableBuyButton(): Observable<Boolean> = buyEnabledSubject

            override fun showAlertDialog(): Observable<BasicAlertDialog> = alertDialogSubject

            override fun refreshWallet(): Observable<Unit> = refreshWalletSubject

            override fun finish(): Observable<Unit> = finishSubject
        }
    }
}

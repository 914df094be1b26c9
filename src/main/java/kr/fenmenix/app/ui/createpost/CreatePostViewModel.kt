/*
 * Turns the view's input calls into emissions on subjects and reacts to them in streams built once
 * in init, and all of those streams share a mutable latestCut. A subscribe call passes its id pair
 * to cutRepository.subscribe, and each cut received sets the image and clear-button visibility and
 * emits either an image URI or a clear signal. Upload, clear and row-move clicks write an edited
 * copy of latestCut through cutRepository.update, and use-case errors go to one local errors
 * subject. Until the first cut arrives, draw and image clicks do nothing, and the update paths
 * emit Cut.empty() without calling the repository.
 */
package kr.fenmenix.app.ui.createpost

import android.net.Uri
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.appsync.ImageUploader
import app.core.threading.SchedulerProvider
import app.domain.usecase.GalleryImageUseCase
import kr.fenmenix.app.core.ui.BaseViewModel
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.ui.events.RxUtils
import kr.fenmenix.app.ui.events.UiEventType

class CreatePostViewModel(getImageFromGallery:GalleryImageUseCase, cutRepository:BaseSubscriptionApi, private val storageService: ImageUploader, schedulersProvider: SchedulerProvider):BaseViewModel(schedulersProvider) {
    private val cutIdRelay = PublishSubject.create<Pair<Int, Int>>()
    private val textRelay = PublishSubject.create<String>()

    private val drawImageClicks = PublishSubject.create<UiEventType>()
    private val uploadImageClicks = PublishSubject.create<UiEventType>()
    private val confirmedDeleteCuts = PublishSubject.create<Pair<Int, Cut>>()
    private val cutBindings = PublishSubject.create<Cut>()

    private val imageClicks = PublishSubject.create<UiEventType>()
    private val clearImageClicks = PublishSubject.create<UiEventType>()
    private val rowMoves = PublishSubject.create<Int>()

    private val displayCutRelay = PublishSubject.create<Cut>()
    private val cutImageUri = PublishSubject.create<Uri>()
    private val drawPageOrder = PublishSubject.create<Int>()
    private val uploadPageOrder = PublishSubject.create<Int>()
    /**
     * Unlike the PublishSubjects, this replays its latest value to a new subscriber and starts
     * hidden, so a view that subscribes late still gets the current visibility.
     */
    private val imageVisibility =BehaviorSubject.createDefault<Boolean>(false)

    private val clearImageSignal =PublishSubject.create<Unit>()
    private val clearButtonVisibility = PublishSubject.create<Boolean>()

    init {
        val errors = PublishSubject.create<Throwable>()
        // Captured and reassigned by every handler below; it is null until the first cut arrives
        // from the repository.
        var latestCut: Cut? = null

        // flatMap keeps earlier repository subscriptions alive when a new id pair arrives, so
        // latestCut holds whichever cut was emitted most recently by any of them.
        compositeDisposable.addAll(cutIdRelay.flatMap {
            observableUseCase({ cutRepository.subscribe(it.first, it.second) },
                errors)
        }.subscribe({ cut ->

            latestCut = cut
            Logger.d("subscribe cut: $cut")
            // A null or empty URL hides both the image and the clear button and tells the view to
            // clear its image; any other URL is shown.
            if (cut.imageUrl.isNullOrEmpty().not()) {
                imageVisibility.onNext(true)
                clearButtonVisibility.onNext(true)
                cutImageUri.onNext(toUri(cut.imageUrl))
            } else {
                imageVisibility.onNext(false)
                clearButtonVisibility.onNext(false)
                clearImageSignal.onNext(Unit)
            }
        }, Logger::d),
            drawImageClicks.subscribe({
                latestCut?.let {
                    drawPageOrder.onNext(it.id)
                }
            }, Logger::d),
            uploadImageClicks.flatMapMaybe {
                RxUtils.neverError(getImageFromGallery.get(0), errors)
            }.map {
                val cut = latestCut?.toMutable()
                // The gallery result is cast to a Pair, and its second element as a string becomes
                // the new imageUrl.
                cut?.imageUrl = (it as Pair<*, *>).second.toString()
                // map only builds the Single; the flatMapMaybe below runs it through
                // singleUseCase, so the update happens once per click.
                cut?.toImmutable()?.let { cutRepository.update(it.postId, it) } ?: Single.just(Cut.empty())
            }.flatMapMaybe {
                singleUseCase({ it }, errors)
            }.subscribe({
                Logger.d("complete uploadImage $it")
            }, Logger::d)
            ,
            imageClicks.subscribe({
                latestCut?.let { cut ->
                    if (cut.frame.isNullOrEmpty().not()) {
                        // A cut with a non-empty frame is reopened for drawing, otherwise for
                        // upload, by re-entering the matching input stream.
                        input().clickDrawImage()
                    } else {
                        input().clickUploadImage()
                    }
                }
            }, Logger::d),
            clearImageClicks.flatMapMaybe {
                singleUseCase({
                    latestCut?.let {
                        // The stored cut is replaced by an empty one that keeps only postId, id
                        // and cutOrder, so every other field takes its Cut.empty() value.
                        val cut = Cut.empty().toMutable()
                        cut.postId = it.postId
                        cut.id =  it.id
                        cut.cutOrder = it.cutOrder
                        cutRepository.update(it.postId, cut.toImmutable())
                    } ?: Single.just(Cut.empty())
                },errors)
        }.subscribe({
                Logger.d("cleared cut: $it")
            }, Logger::d),
            rowMoves.flatMapMaybe {order->
                singleUseCase({
                    latestCut?.let {
                        val cut = it.toMutable()
                        // Only cutOrder changes; if the cut has order 2 and the row moves to 4,
                        // the update sends the same cut with order 4.
                        cut.cutOrder = order
                        cutRepository.update(it.postId, cut.toImmutable())
                    } ?: Single.just(Cut.empty())
                },errors)
        }.subscribe({
                // The log reads the old order before latestCut is replaced by the updated cut that
                // the repository returned.
                Logger.d("cut order is changed. from: ${latestCut?.cutOrder} to: ${it.cutOrder}")
                latestCut = it
            }, Logger::d))
    }

    // s3:// locations are resolved to a download URL through the storage service
    private fun toUri(url: String?): Uri{
        return url?.let{
            // The inner return exits toUri directly, and a null url falls through to Uri.EMPTY.
            return if(it.startsWith("s3://")){
                Uri.parse(storageService.getDownloadUrl(it))
            }else{
                Uri.parse(it)
            }
        }?: Uri.EMPTY
    }

    /**
     * Each call builds a new object, but every instance forwards to the same subjects, so
     * instances are interchangeable.
     */
    override fun input(): ImageActionInput {
        return object: ImageActionInput {
            override fun bindCut(cut: Cut) {
                cutBindings.onNext(cut)
            }

            override fun clickClearImage() {
                clearImageClicks.onNext(UiEventType.CLICK)
            }

            override fun clickConfirmedDeleteCut(index: Int, cut: Cut) {
                confirmedDeleteCuts.onNext(Pair(index, cut))
            }

            override fun clickDrawImage() {
                drawImageClicks.onNext(UiEventType.CLICK)
            }

            override fun clickImage() {
                imageClicks.onNext(UiEventType.CLICK)
            }

            override fun clickUploadImage() {
                uploadImageClicks.onNext(UiEventType.CLICK)
            }

            override fun rowMoved(cutOrder: Int) {
                rowMoves.onNext(cutOrder)
            }

            override fun subscribe(cutId: Pair<Int, Int>) {
                cutIdRelay.onNext(cutId)
            }

            override fun text(text: String) {
                textRelay.onNext(text)
            }
        }
    }

    /**
     * Returns the subjects themselves; except for the visibility subject, values emitted before
     * the view subscribes are not delivered.
     */
    override fun output(): ImageViewOutput {
        return object:ImageViewOutput{
            override fun clearImageView(): Observable<Unit>? {
                return clearImageSignal
            }

            override fun cutImage(): Observable<Uri>? {
                return cutImageUri
            }

            override fun displayCut(): Observable<Cut> {
                return displayCutRelay
            }

            override fun goDrawImagePage(): Observable<Int>? {
                return drawPageOrder
            }

            override fun goUploadImagePage(): Observable<Int>? {
                return uploadPageOrder
            }

            override fun visibleClearButton(): Observable<Boolean> {
                return clearButtonVisibility
            }

            override fun visibleImageView(): Observable<Boolean>? {
                return imageVisibility
            }
        }
    }
}

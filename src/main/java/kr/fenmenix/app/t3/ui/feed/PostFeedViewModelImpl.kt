/*
 * Turns a post id into the image URL of that post's first cut, and reports feed exposures to the
 * post API. Input calls push values into PublishSubjects, and the init block subscribes the
 * pipelines into compositeDisposable. bindPost records the id as latestPostId, loads the cuts,
 * picks the cut with cutOrder 0 and emits its URL. sendFeedExposed sends latestPostId together
 * with the id it is given.
 */
package kr.fenmenix.app.t3.ui.feed

import app.core.threading.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.core.ui.BaseViewModel

class PostFeedViewModelImpl(
    postRepository: PostApi,
    cutRepository: BaseSubscriptionApi,
    schedulersProvider: SchedulerProvider
) : BaseViewModel(schedulersProvider) {
    /**
     * Each call builds a new object, but every instance writes to the same subjects.
     */
    override fun input() = object : PostView {
        override fun sendFeedExposed(postId: Int) {
            feedExposedRelay.onNext(postId)
        }

        override fun bindText(param: String) {
            textRelay.onNext(param)
        }

        override fun bindPost(post: Int) {
            bindPostRelay.onNext(post)
        }
    }

    /**
     * The outputs are the subjects themselves, and a PublishSubject does not replay, so observers
     * must subscribe before bindPost is called.
     */
    override fun output() = object : PostImageUrlCutter {
        override fun cutName(): Observable<String> = cutNameRelay

        override fun cutImageUrl(): Observable<String> = imageUrlRelay

        override fun cutDescription(): Observable<String> = cutDescriptionRelay
    }

    private val bindPostRelay = PublishSubject.create<Int>()
    private val feedExposedRelay = PublishSubject.create<Int>()
    private val textRelay = PublishSubject.create<String>()
    private val imageUrlRelay = PublishSubject.create<String>()
    private val cutNameRelay = PublishSubject.create<String>()
    private val cutDescriptionRelay = PublishSubject.create<String>()

    /**
     * latestPostId stays -1 until the first bindPost.
     */
    private fun storeLatestPostId(integer: Int) {
        latestPostId = integer
    }

    // Last post passed to bindPost; sent along with each feed exposure
    private var latestPostId: Int = -1
    private fun fetchCutImages(
        cutRepository: BaseSubscriptionApi,
        integer: Int
    ) = singleUseCase({ cutRepository.gets(integer, null, 0, true) as Single<PagedResult<Cut>> }, EventType.Get)

    /**
     * For rows with cutOrder 2, 0, 1 the middle cut is chosen; with no cutOrder 0 or no rows,
     * Cut.empty() is used.
     */
    private fun pickFirstCut(postCuts: PagedResult<Cut>) =
        (postCuts.rows.firstOrNull { cut ->
            cut.cutOrder == 0
        } ?: Cut.empty())

    private fun showCutImage(cut: Cut) {
        // A null imageUrl is emitted as an empty string.
        imageUrlRelay.onNext(cut.imageUrl.orEmpty())
    }

    /**
     * latestPostId is read when the request is made: after bindPost(7), sendFeedExposed(3) sends
     * (7, 3); before any bindPost it sends (-1, 3).
     */
    private fun requestExposure(
        postRepository: PostApi,
        integer: Int
    ) = singleUseCase({ postRepository.sendFeedExposed(latestPostId, integer) }, EventType.None)

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the subject and
     * latestPostId declarations or it would see them uninitialized.
     */
    init {
        compositeDisposable.addAll(
            bindPostRelay
                .doOnNext(::storeLatestPostId)
                .flatMapMaybe { fetchCutImages(cutRepository, it) }
                .map(::pickFirstCut)
                .subscribe(::showCutImage, ::onCutError),
            feedExposedRelay
                .flatMapMaybe { requestExposure(postRepository, it) }
                .subscribe({ onExposureSaved(it) }, ::onExposureError)
        )
    }

    /**
     * The exposure result is ignored.
     */
    private fun onExposureSaved(integer: Int) {
    }

    /**
     * Exposure failures are reported with EventType.None, while cut failures below use
     * EventType.Get.
     */
    private fun onExposureError(throwable: Throwable) {
        errorOccurred(throwable, EventType.None)
    }

    private fun onCutError(throwable: Throwable) {
        errorOccurred(
            throwable,
            EventType.Get
        )
    }
}

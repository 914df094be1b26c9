/*
 * Turns a user id and tab counts from the screen into follower and following tab titles, first
 * pages of both lists and further pages on request, all published as RxJava subjects. Input calls
 * push into private relays; the init block subscribes to those relays, calls FollowApi and emits
 * results into output subjects. One user id fans out through a shared stream to five subscribers:
 * two count requests, two first-page list requests, and one write of latestUserId that the later
 * page requests read. Each list keeps its own next-page token, set by every page response and
 * checked before another page is fetched.
 */
package kr.fenmenix.app.ui.userinfo

import android.content.Context
import app.core.threading.SchedulerProvider
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.core.ui.SchedulersViewModel

/**
 * Subscriptions are built in init, so the API is only hit once input pushes a value; output
 * subjects are PublishSubjects, so a view must subscribe before pushing input or it misses those
 * emissions.
 */
class FollowListViewModel(
    context: Context,
    userRepository: FollowApi,
    schedulersProvider: SchedulerProvider
) : SchedulersViewModel(schedulersProvider) {

    /**
     * Despite its name, the Int pushed here is used as the user id for every request below.
     */
    private val followStatusRelay = PublishSubject.create<Int>()
    /**
     * Holds the follower count, the following count, and a flag that picks the page to show first.
     */
    private val tabCountsRelay = PublishSubject.create<Triple<Int, Int, Boolean>>()
    private val followerTabClicks = PublishSubject.create<UiEventType>()
    private val followingTabClicks = PublishSubject.create<UiEventType>()
    /**
     * Paging triggers; each one is dropped unless the matching next-page token holds text.
     */
    private val nextFollowersRequests = PublishSubject.create<UiEventType>()
    private val nextFollowingsRequests = PublishSubject.create<UiEventType>()

    private val followers = PublishSubject.create<List<User2>>()
    private val followings = PublishSubject.create<List<User2>>()
    private val nextFollowers = PublishSubject.create<List<User2>>()
    private val nextFollowings = PublishSubject.create<List<User2>>()
    private val showTabPage = PublishSubject.create<Int>()
    private val followerTab = PublishSubject.create<String>()
    private val followingTab = PublishSubject.create<String>()
    private val showFollowerEmptyView = PublishSubject.create<Boolean>()
    private val showFollowingEmptyView = PublishSubject.create<Boolean>()

    /**
     * Starts at -1 and is set before any request is made, because each list request runs after the
     * shared doOnNext on userIdSubject.
     */
    private var latestUserId = -1
    /**
     * Null before the first page and after a response with no token, which stops further paging
     * for that list.
     */
    private var nextTokenFollower: String? = null
    private var nextTokenFollowing: String? = null

    /**
     * Each call builds a new object, but every one writes into the same relays.
     */
    override fun input(): FollowActions {
        return object : FollowActions {
            override fun bindFollowStatus(followStatus: Int) {
                followStatusRelay.onNext(followStatus)
            }

            override fun initialTab(counts: Triple<Int, Int, Boolean>) {
                tabCountsRelay.onNext(counts)
            }

            fun selectFollowerTab() {
                followerTabClicks.onNext(UiEventType.CLICK)
            }

            fun selectFollowingTab() {
                followingTabClicks.onNext(UiEventType.CLICK)
            }

            override fun requestNextFollowers() {
                nextFollowersRequests.onNext(UiEventType.EVENT)
            }

            override fun requestNextFollowings() {
                nextFollowingsRequests.onNext(UiEventType.EVENT)
            }
        }
    }

    override fun output() = object : FollowOutputs {
        override fun showTabPage() = showTabPage

        override fun followerTab() = followerTab

        override fun followers() = followers

        override fun followingTab() = followingTab

        override fun followings() = followings

        override fun nextFollowers() = nextFollowers

        override fun nextFollowings() = nextFollowings

        override fun showFollowerEmptyView() = showFollowerEmptyView

        override fun showFollowingEmptyView() = showFollowingEmptyView
    }

    init {
        val error = PublishSubject.create<Throwable>()
        // share() makes the doOnNext run once per id, so latestUserId is set once per id however
        // many streams use it.
        val userIdSubject: Observable<Int> = followStatusRelay
            .doOnNext { latestUserId = it }
            .share()
        // compositeDisposable comes from SchedulersViewModel and collects all seven subscriptions.
        compositeDisposable.addAll(
            tabCountsRelay
                .subscribe({ pair ->
                    followerTab.onNext(
                        context.getString(R.string.tab_follower_format, pair.first))
                    followingTab.onNext(
                        context.getString(R.string.tab_following_format, pair.second))
                    // A true third value shows page 0 (followers); false shows page 1, so
                    // Triple(12, 5, true) gives titles formatted with 12 and 5 and opens page 0.
                    showTabPage.onNext(if (pair.third) 0 else 1)
                }, Logger::d),
            userIdSubject
                .flatMapMaybe { userId ->
                    singleUseCase({
                        // Count failures go to the local error subject, not to errorOccurred, so a
                        // failed count leaves the title from initialTab in place.
                        userRepository.getFollowerCount(userId)
                    }, error)
                }
                .subscribe({
                    followerTab.onNext(
                        context.getString(R.string.tab_follower_format, it))
                }, Logger::d),
            userIdSubject
                .flatMapMaybe { userId ->
                    singleUseCase({
                        userRepository.getFollowingCount(userId)
                    }, error)
                }
                .subscribe({
                    followingTab.onNext(
                        context.getString(R.string.tab_following_format, it))
                }, Logger::d),
            userIdSubject
                .doOnNext { progressLoadingSubject.onNext(true) }
                .flatMapMaybe {
                    singleUseCase({
                        // First page uses a null token and a page size of 30; the id comes from
                        // latestUserId, which the shared stream set for this same emission.
                        userRepository.getFollower(latestUserId, null,
                            30, true)
                    }, EventType.Get)
                }
                .subscribe({ data ->
                    progressLoadingSubject.onNext(false)

                    // The saved token is what nextFollowersRequests later sends; a null or empty
                    // token here means no more pages.
                    nextTokenFollower = data.nextToken
                    // The empty view is based only on the first page; later pages never update it.
                    showFollowerEmptyView.onNext(data.rows.isEmpty())
                    followers.onNext(data.rows)
                }, {
                    errorOccurred(it, EventType.Get)
                }),
            nextFollowersRequests
                .filter {
                    // Requests made before the first page arrives, or after the last one, do
                    // nothing and show no progress.
                    nextTokenFollower.isNullOrEmpty().not()
                }
                .doOnNext {
                    progressLoadingSubject.onNext(true)
                }
                .flatMapMaybe {
                    singleUseCase({
                        userRepository.getFollower(latestUserId,
                            nextTokenFollower, 30, true)
                    }, EventType.Get)
                }
                .subscribe({
                    progressLoadingSubject.onNext(false)

                    // Each later page replaces the token, so when the server returns none, paging
                    // stops.
                    nextTokenFollower = it.nextToken
                    nextFollowers.onNext(it.rows)
                }, {
                    errorOccurred(it, EventType.Get)
                }),
            userIdSubject
                .doOnNext { progressLoadingSubject.onNext(true) }
                .flatMapMaybe {
                    singleUseCase({
                        userRepository.getFollowing(latestUserId, null,
                            30, true)
                    }, EventType.Get)
                }
                .subscribe({ data ->
                    progressLoadingSubject.onNext(false)

                    // Same as the follower stream, except the empty flag is emitted before the
                    // token is stored.
                    showFollowingEmptyView.onNext(data.rows.isEmpty())
                    nextTokenFollowing = data.nextToken
                    followings.onNext(data.rows)
                }, {
                    errorOccurred(it, EventType.Get)
                }),
            nextFollowingsRequests
                .filter {
                    nextTokenFollowing.isNullOrEmpty().not()
                }
                .doOnNext {
                    progressLoadingSubject.onNext(true)
                }
                .flatMapMaybe {
                    singleUseCase({
                        // Sends the saved token with the same size of 30; rows go to
                        // nextFollowings so the view can append them instead of replacing the
                        // list.
                        userRepository.getFollowing(latestUserId, nextTokenFollowing,
                            30, true)
                    }, EventType.Get)
                }
                .subscribe({
                    progressLoadingSubject.onNext(false)

                    nextTokenFollowing = it.nextToken
                    nextFollowings.onNext(it.rows)
                }, {
                    errorOccurred(it, EventType.Get)
                })
        )
    }


}

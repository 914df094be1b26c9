/*
 * Drives a user-profile screen through Rx subjects: calls on the object returned by input() push
 * values into PublishSubjects, the init block wires each subject to API calls, and results are
 * pushed into the output subjects handed back by output(). A user id from bindUserInfo is
 * resolved, with -1 meaning the signed-in account, and shared. It then fans out to profile data
 * and follower/following counts, and for the signed-in user only to point and cash balances.
 * Authored and voted post lists load page by page, sharing one next-page token and one latest user
 * id held as locals captured by the init closures. Because outputs are PublishSubjects, views must
 * subscribe before input arrives or they miss those values.
 */
package kr.fenmenix.app.ui.userinfo

import android.content.Context
import android.text.Spannable
import com.orhanobut.logger.Logger
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.UserRole
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.CashPointApi
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.di.formatedNumber
import kr.fenmenix.app.di.getNicknameString
import kr.fenmenix.app.di.saveUserProperty
import kr.fenmenix.app.core.ui.SchedulersViewModel
import app.core.threading.SchedulerProvider
import app.domain.usecase.FollowUseCase
import org.koin.core.KoinComponent

/**
 * postRepository and postCacheRepository share the PostApi type. The first serves user and voted
 * post pages. The second is read only through gets(null, 1, false), whose rows decide whether an
 * extra leading item is shown on the signed-in user's own list.
 */
class UserInfoViewModel(
    context: Context,
    authProvider: AccountApi,
    postRepository: PostApi,
    postCacheRepository: PostApi,
    userRepository: FollowApi,
    storeRepository: CashPointApi,
    followUser: FollowUseCase,
    schedulersProvider: SchedulerProvider
) : SchedulersViewModel(schedulersProvider), KoinComponent {

    /**
     * The subjects from here through followClicks receive events pushed by the input() object and
     * are consumed by the chains built in init.
     */
    private val followerClicks = PublishSubject.create<UiEventType>()
    private val followingClicks = PublishSubject.create<UiEventType>()
    private val userIdInput = PublishSubject.create<Int>()
    private val userPostListRequests = PublishSubject.create<Int>()

    private val userVotedPostListRequests = PublishSubject.create<Int>()
    private val nextPostRequests = PublishSubject.create<UiEventType>()
    private val nextVotedPostRequests = PublishSubject.create<UiEventType>()
    private val refreshPostRequests = PublishSubject.create<UiEventType>()
    private val refreshVotedPostRequests = PublishSubject.create<UiEventType>()
    private val unusedIntEvents = PublishSubject.create<Int>()
    private val followClicks = PublishSubject.create<Boolean>()
    /**
     * Internal trigger for the count query. It is fed from the resolved user id stream and again
     * after every follow result, so counts can be reloaded without refetching the profile.
     */
    private val userIdSubject = PublishSubject.create<Int>()
    /**
     * Subjects from here on are outputs; a PublishSubject keeps no last value, so a subscriber
     * that attaches late sees only later emissions.
     */
    private val nickNameSubject = PublishSubject.create<Spannable>()
    private val profileThumbnailSubject = PublishSubject.create<String>()
    private val bioSubject = PublishSubject.create<String>()
    private val followerCountSubject = PublishSubject.create<String>()
    private val followingCountSubject = PublishSubject.create<String>()
    private val showEmptyViewSubject = PublishSubject.create<Boolean>()
    private val postListSubject = PublishSubject.create<List<Post>>()
    /**
     * The payload is ((nickname, userId), followerCount, followingCount), read from the stored
     * latest values at click time.
     */
    private val followerDetailPageSubject = PublishSubject.create<Triple<Pair<String, Int>, Int, Int>>()
    private val followingDetailPageSubject = PublishSubject.create<Triple<Pair<String, Int>, Int, Int>>()
    private val finishSubject = PublishSubject.create<Unit>()
    private val goLoginActivitySubject = PublishSubject.create<Unit>()
    /**
     * Carries a string resource id while a load runs, and -1 once its result arrives.
     */
    private val loadingMessageSubject = PublishSubject.create<Int>()
    private val nextPostListSubject = PublishSubject.create<List<Post>>()
    private val enableFollowSubject = PublishSubject.create<Boolean>()
    /**
     * The first value says whether the viewed user is followed; the second is the button label to
     * show for that state.
     */
    private val isFollowSubject = PublishSubject.create<Pair<Boolean, String>>()
    private val goLoginPageSubject = PublishSubject.create<Unit>()
    private val pointSubject = PublishSubject.create<String>()
    private val cashSubject = PublishSubject.create<String>()
    private val isDeleteUserSubject = PublishSubject.create<Unit>()

    init {
        // These locals are captured by the closures below and hold the view model's mutable state.
        // Until the first user and counts load, they keep -1, "" and 0, so clicks made earlier
        // report those values.
        var latestUserId = -1
        var latestUserNickname: String = ""
        var latestFollowingCount = 0
        var latestFollowerCount = 0
        // One token is shared by authored-post and voted-post paging, so next-page requests send
        // whichever token the most recent list load stored.
        var postNextToken : String? = null

        // -1 stands for the signed-in user
        val userIdStream = userIdInput
            .map { id -> if (id == -1) authProvider.loadSignInId() else id }
            .doOnNext { id -> latestUserId = id }
            .share()

        // Initial and refresh loads of authored posts push raw rows here, so the cache check and
        // placeholder insertion happen in one place before postListSubject.
        val fetchedPostList = PublishSubject.create<List<Post>>()

        // Clearing compositeDisposable disposes every chain at once. userIdStream is share()d, so
        // its four subscribers below run loadSignInId and the latestUserId update once per input,
        // not four times.
        compositeDisposable.addAll(
            userIdStream
                .flatMapMaybe { userId -> singleUseCase({ userRepository.get(userId) }, EventType.Get) }
                .doOnNext { user ->
                    if (user.deleted == UserRole.User ||
                        user.deleted == UserRole.Admin) isDeleteUserSubject.onNext(Unit)

                    // isFollow is emitted on every profile load; a null following is treated as
                    // not followed, because only == true selects the unfollow state.
                    isFollowSubject.onNext(
                        if (user.following == true) {
                            Pair(true, context.getString(R.string.button_unfollow))
                        } else {
                            Pair(false, context.getString(R.string.button_follow))
                        }
                    )
                    // Birth year and sex name are stored only when the loaded profile is the
                    // viewer's own; a null sex passes a null name.
                    if (authProvider.isMe(user.id)) {
                        context.saveUserProperty(user.birthYear, user.sex?.name)
                    }
                }
                .subscribe(
                    { user ->
                        latestUserNickname = user.nickname ?: ""
                        // A missing profile URL becomes "" because the subject carries a non-null
                        // String.
                        profileThumbnailSubject.onNext(user.profileUrl ?: "")
                        // The deleted field is passed along with the nickname, so the formatting
                        // can depend on it.
                        nickNameSubject.onNext(context.getNicknameString(user.nickname, user.deleted))
                        // A null bio falls back to the R.string.user_no_bio text.
                        bioSubject.onNext(user.bio ?: context.getString(R.string.user_no_bio))
                    },
                    { errorOccurred(it, EventType.Get) }
                ),

            userPostListRequests
                .map { userId -> if (userId == -1) authProvider.loadSignInId() else userId }
                .doOnNext { userId -> latestUserId = userId }
                .doOnNext { loadingMessageSubject.onNext(R.string.msg_loading_data) }
                .flatMapMaybe { userId -> singleUseCase({ postRepository.getsByUser(userId,null,20,true) }, EventType.Get) }
                .subscribe(
                    {
                        // The first page replaces the token. A null or empty token makes the
                        // next-page filters drop later requests.
                        postNextToken = it.nextToken
                        loadingMessageSubject.onNext(-1)
                        // The empty-view flag reflects the raw server rows, before any placeholder
                        // items are added downstream.
                        showEmptyViewSubject.onNext(it.rows.isEmpty())
                        fetchedPostList.onNext(it.rows)
                    },
                    { errorOccurred(it, EventType.Get) }
                ),

            fetchedPostList
                .flatMapMaybe { postList ->
                    singleUseCase({ postCacheRepository.gets(null, 1, false) }, EventType.Get)
                        .map {
                            // The page goes on only if the cache call's Maybe emits; otherwise
                            // this page never reaches postListSubject.
                            Pair(postList, it.rows)
                        }
                }
                .map { (postList, tempList) ->
                    val items = arrayListOf<Post>()

                    // Example: the viewer's own profile with one cache row and three posts yields
                    // [Post.empty(-2), p1, p2, p3]; another user's profile with no posts yields
                    // [Post.empty()].
                    if (authProvider.isMe(latestUserId) && tempList.isNotEmpty()) {
                        items += Post.empty(-2)
                    }

                    if (postList.isEmpty()) {
                        items += Post.empty()
                    } else {
                        items += postList
                    }

                    return@map items
                }
                .subscribe(
                    { postListSubject.onNext(it) },
                    { errorOccurred(it, EventType.Get) }
                ),

            userVotedPostListRequests
                .map { userId -> if (userId == -1) authProvider.loadSignInId() else userId }
                .doOnNext { userId -> latestUserId = userId }
                .doOnNext { loadingMessageSubject.onNext(R.string.msg_loading_data) }
                .flatMapMaybe { userVotedId -> singleUseCase({ postRepository.getsByUserVoted(userVotedId,null,20,true) }, EventType.Get) }
                .subscribe(
                    {
                        // The voted list skips the cache check; an empty page becomes a single
                        // Post.empty(), and the same token variable as authored posts is
                        // overwritten.
                        postNextToken = it.nextToken
                        loadingMessageSubject.onNext(-1)
                        showEmptyViewSubject.onNext(it.rows.isEmpty())
                        postListSubject.onNext(if (it.rows.isEmpty()) listOf(Post.empty()) else it.rows)
                    },
                    { errorOccurred(it, EventType.Get) }
                ),

            userIdStream
                .filter { userId -> authProvider.isMe(userId) }
                .flatMapMaybe { userId -> singleUseCase({ storeRepository.getPoint() }, EventType.Get) }
                .subscribe(
                    { pointSubject.onNext(context.formatedNumber(it.amount)) },
                    { errorOccurred(it, EventType.Get) }
                ),

            userIdStream
                .filter { userId -> authProvider.isMe(userId) }
                .flatMapMaybe { userId -> singleUseCase({ storeRepository.getCash() }, EventType.Get) }
                .subscribe(
                    { cashSubject.onNext(context.formatedNumber(it.amount)) },
                    { errorOccurred(it, EventType.Get) }
                ),

            userIdSubject
                .flatMapMaybe { userId ->
                    singleUseCase({
                        // zip waits for both counts and fails if either call fails. The pair is
                        // (following, follower), and it is destructured in that same order below.
                        Single.zip(userRepository.getFollowingCount(userId), userRepository.getFollowerCount(userId)) { a, b -> Pair(a,b)}
                    }, EventType.Get)
                }
                .subscribe(
                    { (followingCount, followerCount) ->
                        latestFollowingCount = followingCount
                        // These stored counts are what the follower and following clicks pass to
                        // the detail pages.
                        latestFollowerCount = followerCount
                        // Counts are emitted with plain toString, unlike point and cash, which go
                        // through formatedNumber.
                        followingCountSubject.onNext(followingCount.toString())
                        followerCountSubject.onNext(followerCount.toString())
                    },
                    { errorOccurred(it, EventType.Get) }
                ),

            userIdStream
                .subscribe(
                    { userIdSubject.onNext(it) },
                    { Logger.d(it) }
                ),

            nextPostRequests
                .filter { _ -> !postNextToken.isNullOrEmpty() }
                .doOnNext { loadingMessageSubject.onNext(R.string.msg_loding_more_post) }
                .flatMapMaybe { _ ->
                    singleUseCase({ postRepository.getsByUser(latestUserId, postNextToken, 20,true) }, EventType.Get)
                }
                .subscribe(
                    {
                        // Later pages go to nextPostListSubject instead of postListSubject, with
                        // no placeholders and no empty-view update.
                        postNextToken = it.nextToken
                        loadingMessageSubject.onNext(-1)
                        nextPostListSubject.onNext(it.rows)
                    },
                    { errorOccurred(it, EventType.Get) }
                ),

            nextVotedPostRequests
                .filter { _ -> !postNextToken.isNullOrEmpty() }
                .doOnNext { loadingMessageSubject.onNext(R.string.msg_loding_more_post) }
                .flatMapMaybe { _ ->
                    singleUseCase({ postRepository.getsByUserVoted(latestUserId, postNextToken,20,true) }, EventType.Get)
                }
                .subscribe(
                    {
                        // Same handling as authored next pages, but the rows come from
                        // getsByUserVoted using the shared token.
                        postNextToken = it.nextToken
                        loadingMessageSubject.onNext(-1)
                        nextPostListSubject.onNext(it.rows)
                    },
                    { errorOccurred(it, EventType.Get) }
                ),


            refreshPostRequests
                .doOnNext { loadingMessageSubject.onNext(R.string.msg_loding_more_post) }
                .flatMapMaybe { _ ->
                    singleUseCase({ postRepository.getsByUser(latestUserId, null, 20, true) }, EventType.Get)
                }
                .subscribe(
                    {
                        // A refresh restarts from a null token with latestUserId as stored. -1 is
                        // not mapped to the signed-in id on this path, so a list or profile must
                        // have been bound first.
                        postNextToken = it.nextToken
                        loadingMessageSubject.onNext(-1)
                        showEmptyViewSubject.onNext(it.rows.isEmpty())
                        fetchedPostList.onNext(it.rows)
                    },
                    { errorOccurred(it, EventType.Get) }
                ),

            refreshVotedPostRequests
                .doOnNext { loadingMessageSubject.onNext(R.string.msg_loding_more_post) }
                .flatMapMaybe { _ ->
                    singleUseCase({ postRepository.getsByUserVoted(latestUserId, null,20,true) }, EventType.Get)
                }
                .subscribe(
                    {
                        // The voted refresh mirrors the voted initial load: the token is replaced,
                        // and an empty page becomes [Post.empty()].
                        postNextToken = it.nextToken
                        loadingMessageSubject.onNext(-1)
                        showEmptyViewSubject.onNext(it.rows.isEmpty())
                        postListSubject.onNext(if (it.rows.isEmpty()) listOf(Post.empty()) else it.rows)
                    },
                    { errorOccurred(it, EventType.Get) }
                ),

            followerClicks
                .subscribe(
                    { followerDetailPageSubject.onNext(Triple(Pair(latestUserNickname, latestUserId), latestFollowerCount, latestFollowingCount)) },
                    { Logger.d(it) }
                ),

            followingClicks
                .subscribe(
                    { followingDetailPageSubject.onNext(Triple(Pair(latestUserNickname,latestUserId), latestFollowerCount, latestFollowingCount)) },
                    { Logger.d(it) }
                ),

            followClicks
                .doOnNext { enableFollowSubject.onNext(false) }
                .flatMapMaybe { clicked ->
                    singleUseCase({ followUser.get(Pair(latestUserId, clicked)).doFinally { enableFollowSubject.onNext(true) } }, EventType.Get)
                }
                .subscribe(
                    { isSuccess ->
                        if (!isSuccess) {
                            // A false result resets the button to the follow state and requests
                            // the login page. The doFinally inside the request re-enables the
                            // follow control when the Single terminates or is disposed.
                            isFollowSubject.onNext(Pair(false, context.getString(R.string.button_follow)))
                            goLoginPageSubject.onNext(Unit)
                        }
                        // Runs for both true and false results, reloading counts for latestUserId
                        // so they reflect the follow change.
                        userIdSubject.onNext(latestUserId)
                    },
                    { errorOccurred(it, EventType.Get) }
                )
        )
    }

    /**
     * Each method only pushes one event into its subject. The chains in init are subscribed during
     * construction, so calls take effect immediately.
     */
    override fun input(): UserInfoInput = object : UserInfoInput {

        // The resolved id drives the profile and counts, plus point and cash when it belongs to
        // the signed-in user.
        override fun bindUserInfo(userId: Int) {
            userIdInput.onNext(userId)
        }

        // Besides loading the first page, this sets latestUserId, which next-page, refresh and
        // follow requests reuse.
        override fun bindUserPostList(userId: Int) {
            userPostListRequests.onNext(userId)
        }

        override fun bindUserVotedPostList(userId: Int) {
            userVotedPostListRequests.onNext(userId)
        }

        // Dropped while the shared token is null or empty, so there is no request after the last
        // page.
        override fun requestNextPostList() {
            nextPostRequests.onNext(UiEventType.EVENT)
        }

        // Follows the same token rule as requestNextPostList, but continues the voted list.
        fun requestNextVotedPostList() {
            nextVotedPostRequests.onNext(UiEventType.EVENT)
        }

        // Uses latestUserId and a null token, so it restarts the authored list from its first
        // page.
        override fun refreshUserPostList() {
            refreshPostRequests.onNext(UiEventType.EVENT)
        }

        override fun refreshUserVotedPostList() {
            refreshVotedPostRequests.onNext(UiEventType.EVENT)
        }

        // Emits the nickname, id and counts as last stored, even if a load is still running.
        override fun clickFollower() {
            followerClicks.onNext(UiEventType.CLICK)
        }

        override fun clickFollowing() {
            followingClicks.onNext(UiEventType.CLICK)
        }

        // The flag is passed with latestUserId to FollowUseCase; the follow control is disabled
        // until that request ends.
        override fun clickFollow(clicked: Boolean) {
            followClicks.onNext(clicked)
        }
    }

    /**
     * Each call builds a new wrapper object, but all wrappers return the same shared subjects.
     */
    override fun output(): UserInfoOutputs = object : UserInfoOutputs {

        override fun nickName() = nickNameSubject

        override fun profileThumbnail() = profileThumbnailSubject

        override fun bio() = bioSubject

        override fun followerCount() = followerCountSubject

        override fun followingCount() = followingCountSubject

        override fun showEmptyView() = showEmptyViewSubject

        override fun postList() = postListSubject

        override fun goFollowerDetailPage() = followerDetailPageSubject

        override fun goFollowingDetailPage() = followingDetailPageSubject

        // Subscribers receive resource ids for loading text, followed by -1 when the matching load
        // returns.
        override fun showLoadingMessage() = loadingMessageSubject

        // Carries only pages after the first for both lists, emitted separately from postList.
        override fun nextPostList() = nextPostListSubject

        override fun enableFollow() = enableFollowSubject

        override fun isFollow() = isFollowSubject

        override fun goLoginPage() = goLoginPageSubject

        override fun point() = pointSubject

        override fun cash() = cashSubject

        // Fires when the loaded user's deleted field equals UserRole.User or UserRole.Admin.
        override fun isDeleteUser() = isDeleteUserSubject

        fun finish() = finishSubject

        override fun goLoginActivity() = goLoginActivitySubject
    }
}

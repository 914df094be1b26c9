/*
 * Drives a post detail screen with RxJava: view calls on the input() object push events into
 * PublishSubjects, the init block wires each subject to repository calls, and results leave
 * through the subjects that output() exposes. The screen's list lives in itemsSubject as one
 * mutable list of typed items paired with the type that last changed, and setItems, updateItemData
 * and removeItemsOfType edit that list in place and re-emit it. Shared state such as the latest
 * post, its cuts, the comment page token and a paging flag is held in local variables captured by
 * the init lambdas. Nothing loads until subscribePost sends a post id, which fans out to loading
 * the post, its live updates, cuts, comments and recommendations, and a view-count increment.
 */
package kr.fenmenix.app.ui.post

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import app.domain.usecase.FollowUseCase
import app.core.threading.SchedulerProvider
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.di.asMap
import kr.fenmenix.app.di.createAtString
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.ui.events.neverError
import kr.fenmenix.app.di.getNicknameString
import kr.fenmenix.app.di.quantityStringLimit100
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.RecommendType
import kr.fenmenix.app.model.ReportCategory
import kr.fenmenix.app.model.VoteState
import kr.fenmenix.app.model.VoteToggleKt.toggle
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseCrudApi
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.core.ui.BottomAlertDialog
import kr.fenmenix.app.core.ui.SchedulersViewModel
import kr.fenmenix.app.ui.createpost.CreatePostActivity

/**
 * The constructor parameters are not stored as properties; the context and repositories reach the
 * pipelines only because the lambdas in init and the private helpers that init calls capture them.
 */
class PostDetailPresenter(
    context: Context,
    followUser: FollowUseCase,
    authProvider: AccountApi,
    postRepository: PostApi,
    cutRepository: BaseSubscriptionApi,
    commentRepository: BaseCrudApi,
    schedulersProvider: SchedulerProvider
) : SchedulersViewModel(schedulersProvider) {

    /**
     * One input subject per view action. Every pipeline subscribes during init, so any event sent
     * through input() after construction reaches its pipeline.
     */
    private val postIdSubject = PublishSubject.create<Int>()
    private val likePostSubject = PublishSubject.create<UiEventType>()
    private val unlikePostSubject = PublishSubject.create<UiEventType>()
    private val commentInputSubject = PublishSubject.create<String>()
    private val thumbnailUrlSubject = PublishSubject.create<String>()
    private val submitCommentSubject = PublishSubject.create<UiEventType>()
    private val requestNextCommentsSubject = PublishSubject.create<UiEventType>()
    private val moreMenuActivitySubject = PublishSubject.create<Activity>()
    private val postShareSubject = PublishSubject.create<UiEventType>()
    private val reportCategorySubject = PublishSubject.create<ReportCategory>()
    private val deletePostSubject = PublishSubject.create<Unit>()
    private val commentInputClickSubject = PublishSubject.create<UiEventType>()
    private val userClickSubject = PublishSubject.create<UiEventType>()
    private val followSubject = PublishSubject.create<Boolean>()
    private val playPostSubject = PublishSubject.create<UiEventType>()
    private val refreshCommentsSubject = PublishSubject.create<UiEventType>()

    /**
     * Output subjects, read by the view through output(); the presenter only ever calls onNext on
     * them.
     */
    private val commentCountSubject = PublishSubject.create<Pair<Int, Int>>()
    private val voteButtonsEnabledSubject = PublishSubject.create<Boolean>()
    private val goBackPageSubject = PublishSubject.create<Unit>()
    private val goLoginPageSubject = PublishSubject.create<Unit>()
    private val showCommentInputDialogSubject = PublishSubject.create<String>()
    private val showShareDialogSubject = PublishSubject.create<Post>()
    private val alertDialogSubject = PublishSubject.create<AlertDialog>()
    private val moreMenuSubject = PublishSubject.create<BottomAlertDialog>()
    private val nextCommentListSubject = PublishSubject.create<List<PostDetailListAdapter.ItemData>>()
    private val goUserPageSubject = PublishSubject.create<Int>()
    private val showPlayPostViewSubject = PublishSubject.create<Post>()
    /**
     * A BehaviorSubject, so a view that subscribes late still receives the current list. The
     * second element of the pair is the item type that was just changed, or -1 for the initial
     * list. The same MutableList instance is mutated and re-emitted, not copied.
     */
    private val itemsSubject: BehaviorSubject<Pair<MutableList<PostDetailListAdapter.ItemData>, Int>> =
        BehaviorSubject.createDefault(Pair(createInitialItems(), -1))

    private val isDeletePostSubject = PublishSubject.create<Unit>()
    private val voteScoreSubject = PublishSubject.create<String>()
    private val voteStateSubject = PublishSubject.create<VoteState>()

    /**
     * One placeholder per section in display order. Type 3 has four entries, matching the four
     * cuts requested at load; type 14 appears twice. The comments section starts as the type 10
     * entry, and findItemIndex lets type 11 take over that slot.
     */
    private fun createInitialItems(): MutableList<PostDetailListAdapter.ItemData> = mutableListOf(
        PostDetailListAdapter.ItemData.empty(0),
        PostDetailListAdapter.ItemData.empty(1),
        PostDetailListAdapter.ItemData.empty(2),
        PostDetailListAdapter.ItemData.empty(3, 0),
        PostDetailListAdapter.ItemData.empty(3, 1),
        PostDetailListAdapter.ItemData.empty(3, 2),
        PostDetailListAdapter.ItemData.empty(3, 3),
        PostDetailListAdapter.ItemData.empty(7),
        PostDetailListAdapter.ItemData.empty(8),
        PostDetailListAdapter.ItemData.empty(12),
        PostDetailListAdapter.ItemData.empty(13),
        PostDetailListAdapter.ItemData.empty(14),
        PostDetailListAdapter.ItemData.empty(14),
        PostDetailListAdapter.ItemData.empty(9),
        PostDetailListAdapter.ItemData.empty(10)
    )

    /**
     * Each call builds a new object, but all of them forward to the same subjects, so it does not
     * matter which instance the view keeps. Click methods send UiEventType.CLICK, and the
     * pipelines ignore that value.
     */
    override fun input(): PostActions = object : PostActions {
        override fun clickCommentInput() {
            commentInputClickSubject.onNext(UiEventType.CLICK)
        }

        override fun clickFollow(isFollowed: Boolean) {
            followSubject.onNext(isFollowed)
        }

        override fun clickLikePost() {
            likePostSubject.onNext(UiEventType.CLICK)
        }

        // The Activity is needed later to build the delete confirmation AlertDialog and to start
        // CreatePostActivity from the menu.
        override fun clickMore(param: Activity) {
            moreMenuActivitySubject.onNext(param)
        }

        override fun clickPlayPost() {
            playPostSubject.onNext(UiEventType.CLICK)
        }

        override fun clickPostShare() {
            postShareSubject.onNext(UiEventType.CLICK)
        }

        override fun clickSubmitComment() {
            submitCommentSubject.onNext(UiEventType.CLICK)
        }

        override fun clickUnlikePost() {
            unlikePostSubject.onNext(UiEventType.CLICK)
        }

        override fun clickUser() {
            userClickSubject.onNext(UiEventType.CLICK)
        }

        override fun comment(src: String) {
            commentInputSubject.onNext(src)
        }

        override fun inputThumbnailUrl(src: String) {
            thumbnailUrlSubject.onNext(src)
        }

        override fun refreshComments() {
            refreshCommentsSubject.onNext(UiEventType.CLICK)
        }

        override fun requestNextComments() {
            requestNextCommentsSubject.onNext(UiEventType.CLICK)
        }

        // Entry point for all loading. Every postIdSubject pipeline reacts to this id, so calling
        // it again reloads the whole screen for the new id.
        override fun subscribePost(postId: Int) {
            postIdSubject.onNext(postId)
        }
    }

    /**
     * Like input(), each call returns a new wrapper over the same subjects.
     */
    override fun output(): PostOutput = object : PostOutput {
        override fun commentCount(): PublishSubject<Pair<Int, Int>> = commentCountSubject

        override fun enableVoteButtons(): Observable<Boolean> = voteButtonsEnabledSubject

        override fun goBackPage(): Observable<Unit> = goBackPageSubject

        override fun goLoginPage(): Observable<Unit> = goLoginPageSubject

        override fun goUserPage(): Observable<Int> = goUserPageSubject

        override fun isDeletePost(): Observable<Unit> = isDeletePostSubject

        override fun items(): Observable<Pair<MutableList<PostDetailListAdapter.ItemData>, Int>> = itemsSubject

        override fun nextCommentList(): Observable<List<PostDetailListAdapter.ItemData>> = nextCommentListSubject

        override fun showAlertDialog(): Observable<AlertDialog> = alertDialogSubject

        override fun showCommentInputDialog(): Observable<String> = showCommentInputDialogSubject

        override fun showMoreMenu(): Observable<BottomAlertDialog> = moreMenuSubject

        override fun showPlayPostView(): Observable<Post> = showPlayPostViewSubject

        override fun showShareDialog(): Observable<Post> = showShareDialogSubject

        override fun voteScore(): Observable<String> = voteScoreSubject

        override fun voteState(): Observable<VoteState> = voteStateSubject
    }

    init {
        // State shared by the pipelines below. Each lambda reads whatever value the last completed
        // step stored, so a click handler sees the post as of the latest load or live update.
        val error = PublishSubject.create<Throwable>()
        var latestPost = Post.empty()
        var latestCuts: List<Cut> = emptyList()
        var latestPostId = -1
        var commentNextToken: String? = null
        var isLoadingNextComments = false
        // share() gives the text handler, the submit pipeline and the input-click pipeline one
        // common subscription to commentInputSubject.
        val inputComment = commentInputSubject.share()
        val requestRecommendPost = PublishSubject.create<Pair<Int, Int>>()
        val requestCommentCount = PublishSubject.create<Int>()

        // Each like or unlike click maps to false, and false && false is false, so every click
        // emits false and disables the vote buttons until onLikeResult or onUnlikeResult sends
        // true. startWith lets combineLatest emit once at subscription, before either button has
        // been clicked.
        compositeDisposable.addAll(
            Observable.combineLatest(
                likePostSubject.map { false }.startWith(false),
                unlikePostSubject.map { false }.startWith(false),
                BiFunction { t1: Boolean, t2: Boolean -> t1 && t2 }
            )
                .subscribe(
                    { voteButtonsEnabledSubject.onNext(it) },
                    { Logger.d(it) }
                ),

            postIdSubject
                .flatMapMaybe {
                    // The lambda passed here emits isDeletePost and goes with
                    // EventType.InvalidPost. Recommendations need the author's id, so they are
                    // requested only after this load succeeds.
                    singleUseCase({ postRepository.get(it, true) }, EventType.InvalidPost, {
                        // Called on load failure, so the view learns through isDeletePost that the
                        // post cannot be shown.
                        isDeletePostSubject.onNext(Unit)
                    })
                }
                .doOnNext { requestRecommendPost.onNext(it.id to it.user.id) }
                .subscribe(
                    {
                        // latestPost is also overwritten by the live subscription pipeline below;
                        // whichever emits last is what later clicks act on.
                        latestPost = it
                        // Rebuilds the title (type 0), tags (type 1), creator (type 2) and util
                        // bar (type 8) items from the loaded post.
                        updateHeader(context, authProvider, it)
                    },
                    { Logger.d(it) }
                ),

            postIdSubject
                .flatMap { observableUseCase({ postRepository.subscribe(it) }, EventType.Get) }
                .doOnNext { latestPost = it }
                .subscribe(
                    {
                        // Live updates refresh only the score and vote-state outputs; the util bar
                        // item keeps the text it received from updateHeader.
                        voteScoreSubject.onNext(it.voteScore.toString())
                        voteStateSubject.onNext(it.voteState)
                    },
                    { Logger.d(it) }
                ),

            postIdSubject
                .flatMapMaybe { singleUseCase({ cutRepository.gets(it, null, 4, true) }, EventType.Get) }
                .subscribe(
                    {
                        // The cuts are kept so that share, play and edit can attach them to
                        // latestPost. setItems(3, ...) replaces the type 3 placeholders, starting
                        // at the first of them.
                        latestCuts = it.rows
                        setItems(3, it.rows)
                    },
                    { Logger.d(it) }
                ),

            postIdSubject
                .doOnNext {
                    // latestPostId is set only here, so comment paging, comment refresh and the
                    // analytics events depend on this pipeline. Clearing section 11 first removes
                    // the previous post's comments while the new page loads.
                    latestPostId = it
                    setItems(11, emptyList())
                }
                .flatMapMaybe { pid ->
                    singleUseCase({ commentRepository.gets(pid, null, 20, true) }, EventType.Get)
                }
                .subscribe(
                    {
                        // First page of 20 comments; the token returned with it drives
                        // requestNextComments.
                        setItems(11, it.rows)
                        commentNextToken = it.nextToken
                    },
                    { Logger.d(it) }
                ),

            postIdSubject
                .flatMapMaybe {
                    // The result is discarded, and EventType.Ignore is passed for this call.
                    singleUseCase({ postRepository.incrementViewCount(it) }, EventType.Ignore)
                }
                .subscribe(
                    { },
                    { Logger.d(it) }
                ),

            requestRecommendPost
                .flatMapMaybe { (postId, userId) ->
                    singleUseCase { postRepository.getRecommendPosts(RecommendType.USER_MORE, postId, userId, 3) }
                        .onErrorReturn { PagedResult.empty() }
                        .neverError(error)
                }
                .subscribe(
                    { onRecommendLoaded(it) },
                    { Logger.d(it) }
                ),

            requestRecommendPost
                .flatMapMaybe { (postId, userId) ->
                    singleUseCase { postRepository.getRecommendPosts(RecommendType.SIMILAR, postId, userId, 3) }
                        .onErrorReturn { PagedResult.empty() }
                        .neverError(error)
                }
                .subscribe(
                    { onSimilarLoaded(it) },
                    { Logger.d(it) }
                ),

            likePostSubject
                .flatMapMaybe {
                    // latestPost is read when the click arrives. When no user is signed in, no
                    // vote is sent; an empty Post is emitted instead, and its isValid() result
                    // decides in onLikeResult whether the login page opens.
                    singleUseCase({
                        val post = latestPost
                        (if (authProvider.isSignInUser())
                            postRepository.vote(post.id, toggle(post.voteState, VoteState.LIKE)) else null)
                            ?: Single.just(Post.empty())
                    }, EventType.Set)
                }
                .map { it.isValid() }
                .subscribe(
                    { onLikeResult(it) },
                    { Logger.d(it) }
                ),

            unlikePostSubject
                .flatMapMaybe {
                    // Same flow as like, with VoteState.UNLIKE passed to toggle. The result goes
                    // to onUnlikeResult.
                    singleUseCase({
                        val post = latestPost
                        (if (authProvider.isSignInUser())
                            postRepository.vote(post.id, toggle(post.voteState, VoteState.UNLIKE)) else null)
                            ?: Single.just(Post.empty())
                    }, EventType.Set)
                }
                .map { it.isValid() }
                .subscribe(
                    { onUnlikeResult(it) },
                    { onUnlikeError(it) }
                ),

            inputComment
                .subscribe(
                    { onCommentInputText(it) },
                    { onCommentInputError(it) }
                ),

            submitCommentSubject
                .doOnNext { onSubmitCommentClicked(it) }
                .withLatestFrom(inputComment, thumbnailUrlSubject) { _, text: String, thumbnailUrl: String ->
                    text to thumbnailUrl
                }
                .map { (text, thumbnailUrl) ->
                    Comment(postId = latestPost.id, content = text, thumbnailUrl = thumbnailUrl)
                }
                .flatMapMaybe {
                    // A submit only reaches this point after both the comment text and the
                    // thumbnail URL have emitted at least once, because withLatestFrom drops
                    // source events until every other source has a value.
                    singleUseCase({ commentRepository.create(it) }, EventType.Set)
                }
                .flatMapMaybe {
                    // After creating the comment, the first page is reloaded by the post's id. It
                    // replaces any pages appended earlier, so the new comment shows up in place.
                    val post = latestPost
                    singleUseCase({ commentRepository.gets(post.id, null, 20, true) }, EventType.Get)
                }
                .subscribe(
                    {
                        Logger.d("댓글 쓰기 완료. $it")
                        // Resetting the latest text means a later withLatestFrom sees "" instead
                        // of the text just posted. onCommentInputText ignores the empty string, so
                        // the input item that onSubmitCommentClicked already cleared stays as it
                        // is.
                        commentInputSubject.onNext("")
                        loadingSubject.onNext(false)
                        // The token goes back to the one that came with the first page, so paging
                        // starts over from there.
                        commentNextToken = it.nextToken
                        setItems(11, it.rows)
                    },
                    { onCommentError(it) }
                ),

            requestNextCommentsSubject
                .filter { !isLoadingNextComments && !commentNextToken.isNullOrEmpty() && commentNextToken != "?" }
                .doOnNext { isLoadingNextComments = true }
                .flatMapMaybe {
                    // Only reached when a next-page token exists. A null or empty token, or the data
                    // layer's "?", means the last page has been read, so further requests are dropped.
                    singleUseCase({ commentRepository.gets(latestPostId, commentNextToken, 20, true) },
                        EventType.Get)
                        .doFinally { isLoadingNextComments = false }
                }
                .subscribe(
                    {
                        // The token advances even when createItemDataList returns null and nothing
                        // is appended.
                        commentNextToken = it.nextToken
                        // The new rows are appended to the held list in place, without an
                        // itemsSubject emission. The view receives only the new rows through
                        // nextCommentList, so it can append them rather than rebind the whole
                        // list.
                        PostDetailListAdapter.ItemData.createItemDataList(11, it.rows)?.let { list ->
                            itemsSubject.value?.first?.addAll(list)
                            nextCommentListSubject.onNext(list)
                        }
                    },
                    { onCommentPagesError(it) }
                ),

            refreshCommentsSubject
                .doOnNext {
                    // Clearing the token stops requestNextComments from paging until the refreshed
                    // first page supplies a new one.
                    loadingSubject.onNext(true)
                    commentNextToken = null
                }
                .flatMapMaybe {
                    singleUseCase({ commentRepository.gets(latestPostId, null, 20, true) }, EventType.Get)
                }
                .subscribe(
                    {
                        // Same bookkeeping as the initial load: store the new token, replace
                        // section 11, and turn off the loading indicator that was turned on above.
                        commentNextToken = it.nextToken
                        setItems(11, it.rows)
                        loadingSubject.onNext(false)
                    },
                    { onLatestCommentsError(it) }
                ),

            moreMenuActivitySubject
                .map { it to authProvider.isSignInUser() }
                .map { (activity, isSignIn) ->
                    val shareTitle = R.string.title_post_share
                    val shareIcon = R.drawable.ic_share_purple
                    // Ownership requires both a signed-in user and a signed-in id equal to the
                    // post author's id. The owner's menu offers delete, edit and share; everyone
                    // else gets report and share.
                    if (isSignIn && authProvider.loadSignInId() == latestPost.user.id) {
                        BottomAlertDialog.newInstance(
                            *arrayOf(
                                Triple(2131231011, R.string.delete_post, {
                                    // Deletion is not triggered directly. A confirmation dialog is
                                    // built on the given Activity and handed to the view, and only
                                    // its positive button emits deletePostSubject.
                                    val dialog = AlertDialog.Builder(activity)
                                        .setTitle(R.string.dialog_title_delete_post)
                                        .setMessage(R.string.dialog_desc_delete_post)
                                        .setPositiveButton(R.string.button_delete_red) { _, _ ->
                                            deletePostSubject.onNext(Unit)
                                        }
                                        .setNegativeButton(R.string.button_cancel_gray) { _, _ -> }
                                        .create()
                                    alertDialogSubject.onNext(dialog)
                                }),
                                Triple(R.drawable.ic_edit, R.string.modify_post, {
                                    // The cuts are attached before the editor starts, so
                                    // CreatePostActivity receives the post together with its cuts.
                                    latestPost.cuts = latestCuts
                                    CreatePostActivity.start(activity, latestPost,
                                        CreatePostActivity.CreateMode.EditUploaded, latestPost.postType)
                                }),
                                Triple(shareIcon, shareTitle, { postShareSubject.onNext(UiEventType.CLICK) })
                            )
                        )
                    } else {
                        // Menu for viewers who are signed out or are not the author.
                        BottomAlertDialog.newInstance(
                            *arrayOf(
                                Triple(2131230969, R.string.report_post, {
                                    // Sign-in is checked when the item is tapped, not when the
                                    // menu opens. A signed-in user gets a second titled menu with
                                    // two report categories.
                                    if (authProvider.isSignInUser()) {
                                        moreMenuSubject.onNext(
                                            BottomAlertDialog.newInstance(
                                                R.string.dialog_title_report_post,
                                                *arrayOf(
                                                    Triple(2131231191, R.string.button_report_spam, {
                                                        // The category chosen here feeds the report
                                                        // pipeline, which sends it with latestPost.id.
                                                        reportCategorySubject.onNext(ReportCategory.Spam)
                                                    }),
                                                    Triple(2131231280, R.string.button_report_not_acceptable, {
                                                        reportCategorySubject.onNext(ReportCategory.NotAcceptable)
                                                    })
                                                )
                                            )
                                        )
                                    } else {
                                        // Signed-out users are sent to login instead of seeing the
                                        // categories.
                                        goLoginPageSubject.onNext(Unit)
                                    }
                                }),
                                Triple(shareIcon, shareTitle, { postShareSubject.onNext(UiEventType.CLICK) })
                            )
                        )
                    }
                }
                .subscribe(
                    { moreMenuSubject.onNext(it) },
                    { errorOccurred(it, EventType.None) }
                ),

            postShareSubject
                .doOnNext {
                    // The analytics event uses latestPostId, which only the comments pipeline
                    // sets, together with the current title.
                    Analytics.Event.ShowShare(latestPostId.toString(), latestPost.title).send()
                }
                .map {
                    // Mutates the shared latestPost so that the share dialog receives the post
                    // with its cuts.
                    latestPost.cuts = latestCuts
                    latestPost
                }
                .subscribe(
                    {
                        Logger.d(it)
                        showShareDialogSubject.onNext(it)
                    },
                    { errorOccurred(it, EventType.None) }
                ),

            reportCategorySubject
                .flatMapMaybe {
                    // The category and the id are read when the report request is made; the Int
                    // result reaches onReportSuccess, which does not use it.
                    singleUseCase({ postRepository.reportPost(it, latestPost.id) }, EventType.None)
                }
                .subscribe(
                    { onReportSuccess(context, it) },
                    { onReportError(it) }
                ),

            deletePostSubject
                .flatMapMaybe {
                    // Deletes whatever latestPost holds when the confirmation button is pressed.
                    // On success, onPostDeleted shows a toast and emits goBackPage.
                    singleUseCase({ postRepository.delete(latestPost) }, EventType.None)
                }
                .subscribe(
                    { onPostDeleted(context, it) },
                    { onDeleteError(it) }
            ),

            commentInputClickSubject
                .withLatestFrom(inputComment.startWith(""))
                .map { (_, input) -> input to authProvider.isSignInUser() }
                .subscribe(
                    {
                        // input is the last text typed, or the startWith value "" before any
                        // typing, so the dialog can open even before text has been entered.
                        // Sign-in is checked at click time.
                        val (input: String, isSignIn: Boolean) = it
                        if (isSignIn) showCommentInputDialogSubject.onNext(input)
                        else goLoginPageSubject.onNext(Unit)
                    },
                    { onCommentSubmitError(it) }
                ),

            followSubject
                .filter { !authProvider.isSignInUser() }
                .subscribe(
                    { goLoginPageSubject.onNext(Unit) },
                    { errorOccurred(it, EventType.None) }
            ),

            followSubject
                .filter { authProvider.isSignInUser() }
                .doOnNext {
                    // The follow button on the creator item is disabled before the request. With
                    // data null, updateItemData keeps the creator data and replaces only the
                    // extras. Failures from followUser go to failureSubject through neverError.
                    updateItemData(2, extra = PostDetailListAdapter.Follow(enableFollow = false).asMap())
                }
                .flatMapMaybe { followed: Boolean ->
                    followUser.get(latestPost.user.id to followed)
                        .neverError(failureSubject, EventType.None)
                }
                .subscribe(
                    { },
                    { errorOccurred(it, EventType.None) }
                ),

            userClickSubject
                .map { latestPost.user.id }
                .subscribe(
                    { goUserPageSubject.onNext(it) },
                    { errorOccurred(it, EventType.None) }
                ),

            playPostSubject
                .doOnNext {
                    // Mirrors the share pipeline: the analytics event is sent, then the cuts are
                    // attached and the post is emitted to the view.
                    Analytics.Event.ShowMovie(latestPostId.toString(), latestPost.title).send()
                }
                .map {
                    latestPost.cuts = latestCuts
                    latestPost
                }
                .subscribe(
                    {
                        Logger.d(it)
                        showPlayPostViewSubject.onNext(it)
                    },
                    {
                        errorOccurred(it, EventType.None)
                    }
                ),

            failureSubject
                .subscribe(
                    { loadingSubject.onNext(false) },
                    { loadingSubject.onNext(false) }
                )

        )
    }

    /**
     * Re-enables the vote buttons that the click pipeline disabled. An invalid result, as produced
     * by the signed-out path, opens the login page.
     */
    private fun onUnlikeResult(isValid: Boolean) {
        voteButtonsEnabledSubject.onNext(true)
        if (!isValid) goLoginPageSubject.onNext(Unit)
    }

    private fun onUnlikeError(throwable: Throwable) {
        errorOccurred(throwable, EventType.Set)
    }

    /**
     * Empty text is ignored, so the "" sent after a successful submit does not write into the
     * comment input item (type 9).
     */
    private fun onCommentInputText(text: String) {
        if (text.isNotEmpty()) {
            updateItemData(9, data = text)
        }
    }

    private fun onCommentInputError(throwable: Throwable) {
        errorOccurred(throwable, EventType.Get)
    }

    /**
     * Clears the comment input item as soon as submit is pressed. Loading stays on until the
     * submit pipeline's success handler turns it off.
     */
    private fun onSubmitCommentClicked(event: UiEventType) {
        updateItemData(9, data = "")
        loadingSubject.onNext(true)
    }

    private fun onCommentError(throwable: Throwable) {
        errorOccurred(throwable, EventType.Set)
    }

    private fun onCommentPagesError(throwable: Throwable) {
        errorOccurred(throwable, EventType.Get)
    }

    private fun onLatestCommentsError(throwable: Throwable) {
        errorOccurred(throwable, EventType.Get)
    }

    private fun updateHeader(context: Context, authProvider: AccountApi, post: Post) {
        // A score of 0 shows the plain vote label; any other score is formatted by
        // quantityStringLimit100.
        val voteScoreText =
            if (post.voteScore == 0) context.getString(R.string.vote)
            else context.quantityStringLimit100(post.voteScore)
        updateItemData(0, post.title)
        // Tags are one space-separated string. For example, "a b c d e f g" yields [a, b, c, d,
        // e].
        updateItemData(1, post.tags.split(" ").take(5))
        // The fifth argument is true when the author is not the current user; the sixth is the
        // sign-in state.
        updateItemData(2, PostDetailListAdapter.Creator(
            post.user.id,
            context.createAtString(post.createAt),
            context.getNicknameString(post.user.nickname, post.user.deleted).toString(),
            post.user.profileUrl ?: "",
            !authProvider.isMe(post.user.id),
            authProvider.isSignInUser()
        ))
        // The EnableVote(true) extra replaces any extras on the util bar item when the post loads.
        updateItemData(8, PostDetailListAdapter.UtilBar(voteScoreText, post.voteState),
            PostDetailListAdapter.EnableVote(true).asMap())
    }

    private fun onRecommendLoaded(j: PagedResult<Post>) {
        // An empty result removes every type 12 item. Because the request maps errors to
        // PagedResult.empty(), a failed request also removes the section.
        if (j.rows.isEmpty()) removeItemsOfType(12)
        else updateItemData(12, j.rows)
    }

    private fun onSimilarLoaded(j: PagedResult<Post>) {
        // Unlike onRecommendLoaded, an empty result still updates section 13 rather than removing
        // it.
        updateItemData(13, j.rows)
    }

    private fun onCommentSubmitError(throwable: Throwable) {
        errorOccurred(throwable, EventType.None)
    }

    private fun onReportSuccess(context: Context, result: Int) {
        context.toast(context.getString(R.string.complete_send_report))
    }

    private fun onReportError(throwable: Throwable) {
        errorOccurred(throwable, EventType.None)
    }

    private fun onPostDeleted(context: Context, post: Post) {
        context.toast(context.getString(R.string.complete_delete_post))
        goBackPageSubject.onNext(Unit)
    }

    private fun onDeleteError(throwable: Throwable) {
        errorOccurred(throwable, EventType.None)
    }

    private fun onLikeResult(isValid: Boolean) {
        voteButtonsEnabledSubject.onNext(true)
        if (!isValid) goLoginPageSubject.onNext(Unit)
    }

    // Cuts are matched by their order; the two comment sections (10 and 11) fall back to each other's slot.
    private fun findItemIndex(list: List<PostDetailListAdapter.ItemData>, type: Int, data: Any? = null): Int {
        // For type 3, when both sides hold a Cut, items are matched by cutOrder, so a cut lands on
        // the entry with the same order. Every other type matches the first item of that type.
        val index = list.indexOfFirst {
            if (type == 3 && it.data is Cut && data is Cut) {
                (it.data as Cut).cutOrder == data.cutOrder
            } else {
                it.type == type
            }
        }
        // Comments may sit under either type. For example, the initial list has type 10 at index
        // 14 and no type 11, so a lookup for 11 returns 14.
        if (index == -1) {
            if (type == 10) {
                return list.indexOfFirst { it.type == 11 }
            }
            if (type == 11) {
                return list.indexOfFirst { it.type == 10 }
            }
        }
        return index
    }

    private fun removeItemsOfType(type: Int) {
        // itemsSubject always has a value because it was created with a default, so the ArrayList
        // fallback is not reached in practice. The emitted pair names the removed type.
        val list = itemsSubject.value?.first ?: ArrayList()
        list.removeIf { it.type == type }
        itemsSubject.onNext(Pair(list, type))
    }

    /**
     * Only the first item of the given type is changed. Null data keeps the item's existing data,
     * but extra always replaces variableData, so a call without extra clears extras set earlier.
     * For example, a later header update on type 2 drops the enableFollow=false extra.
     */
    private fun updateItemData(type: Int, data: Any? = null, extra: Map<String, Any>? = null) {
        val list = itemsSubject.value?.first ?: createInitialItems()
        // When no item of that type exists, a fresh empty item is used, and it only lands in the
        // list if findItemIndex finds a slot, such as through the 10 and 11 fallback.
        val item = list.firstOrNull { it.type == type } ?: PostDetailListAdapter.ItemData.empty(type)
        if (data != null) {
            item.data = data
        }
        item.variableData = extra?.toMutableMap()
        // A new ItemData is built and replaces the old one at its index. If createItemData returns
        // null, nothing is emitted.
        PostDetailListAdapter.ItemData.createItemData(type, item.data, item.variableData)?.let {
            val index = findItemIndex(list, it.type, it.data)
            // When no slot is found, the list is left unchanged but is still re-emitted.
            if (index != -1) {
                list[index] = it
            }
            itemsSubject.onNext(Pair(list, type))
        }
    }

    // Replaces the section found for the type with freshly built items.
    private fun setItems(type: Int, list: List<Any>) {
        // Works on the held list in place, falling back to a fresh initial list.
        val items = itemsSubject.value?.first ?: createInitialItems()
        // If createItemDataList returns null, the list is left as it is and is still emitted
        // below.
        PostDetailListAdapter.ItemData.createItemDataList(type, list)?.let { newItems ->
            val index = findItemIndex(items, type)
            // Every item whose type equals the slot's type is removed. For example, setItems(11,
            // rows) on the initial list finds index 14 through the fallback, removes the type 10
            // entry and inserts the new rows at 14.
            items.removeAll { it.type == items[index].type }
            items.addAll(index, newItems)
        }
        // The pair names the requested type, even when that section sits in a slot first held by
        // the other comment type.
        itemsSubject.onNext(Pair(items, type))
    }

}

/*
 * Turns a chosen post type and tag into one list holding a ranking section followed by a recent
 * section, then pages more recent posts on request and sends creative-menu clicks either to a
 * login request or to a post enriched with its author and cuts. Inputs arrive as subject emissions
 * from input(), and results leave through the subjects returned by output(). The chains built in
 * init share mutable Ref holders: bindPostList writes the tag, the type and the next token, and
 * paging reads them later. requestNextPostList therefore does nothing until a bindPostList recent
 * fetch has stored a non-empty token. Fetch failures go to errorSubject, which reports them
 * through errorOccurred.
 */
package kr.fenmenix.app.post.ui.tag

import android.content.Context
import com.orhanobut.logger.Logger
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.IllegalFormatException
import kotlin.jvm.internal.Ref
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.model.SortOrder
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.core.ui.SchedulersViewModel

/**
 * context is used only to resolve header titles. The repositories are captured by the lambdas in
 * init and are not stored as fields.
 */
class TagPostViewModel(
    private val context: Context,
    authProvider: AccountApi,
    userRepository: FollowApi,
    postRepository: PostApi,
    cutRepository: BaseSubscriptionApi,
    schedulersProvider: app.core.threading.SchedulerProvider,
) : SchedulersViewModel(schedulersProvider) {

    /**
     * Calling onNext on a PublishSubject runs its subscribers at once on the caller's thread, so
     * each input call drives the chains below directly.
     */
    private val recentTag = PublishSubject.create<String>()
    private val rankingTag = PublishSubject.create<String>()
    private val postTypeTag = PublishSubject.create<Pair<PostType, String>>()
    private val orderByClick = PublishSubject.create<UiEventType>()
    private val creativeMenuClick = PublishSubject.create<Post>()
    private val nextPageRequest = PublishSubject.create<UiEventType>()
    private val refreshRequest = PublishSubject.create<UiEventType>()
    private val postBinding = PublishSubject.create<Post>()
    /**
     * postList replaces the whole list, while nextPostList carries only the rows of a later page.
     */
    private val postList = PublishSubject.create<List<Any>>()
    private val nextPostList = PublishSubject.create<List<Any>>()
    private val emptyViewVisible = PublishSubject.create<Boolean>()
    private val totalTagCount = PublishSubject.create<String>()
    private val loginPageRequest = PublishSubject.create<Unit>()
    private val creativeMenuPost = PublishSubject.create<Post>()
    private val orderText = PublishSubject.create<String>()
    private val titleBackground = PublishSubject.create<Int>()
    private val orderByMenu = PublishSubject.create<List<Triple<Int, Int, () -> Unit>>>()
    private val rankingPostList = PublishSubject.create<List<Post>>()
    private val rankingVisible = PublishSubject.create<Boolean>()

    init {
        // These holders are shared by the chains below. The source builders write tag and type,
        // the next-token logic writes the token, and paging reads both when it fires.
        val latestTag = Ref.ObjectRef<String>().apply { element = "" }
        val latestPostType = Ref.ObjectRef<PostType>().apply { element = PostType.NORMAL }
        // The starting value is Ranking, but every bindPostList overwrites it with Recent.
        val latestOrderBy = Ref.ObjectRef<SortOrder>().apply { element = SortOrder.Ranking }
        val postNextToken = Ref.ObjectRef<String?>().apply { element = null }
        // A BooleanRef starts as false, so the first page request is not blocked.
        val nextPageLoading = Ref.BooleanRef()
        val errorSubject = PublishSubject.create<Throwable>()
        // Each bindPostList produces one emission on each of these, and the zip below pairs them.
        val rankingPosts = PublishSubject.create<List<Any>>()
        val newPosts = PublishSubject.create<List<Any>>()

        compositeDisposable.addAll(
            postTypeTag.flatMapMaybe {
                // postTypeTag has two subscribers, and each writes the same tag and type into the
                // holders. When the Maybe completes without a value, defaultIfEmpty still emits an
                // empty list, so the zip gets its half for this request.
                createRankingPostsSource(latestTag, latestPostType, errorSubject, postRepository, it)
                    .map { result -> buildRankingPostList(latestPostType, result) }.defaultIfEmpty(emptyList<Any>())
            }.subscribe(
                rankingPosts::onNext,
                Logger::d
            ),
            postTypeTag.flatMapMaybe {
                // The token is stored before the list is built, so a page request made right after
                // postList fires already sees it.
                createLatestPostsSource(latestTag, latestPostType, latestOrderBy, errorSubject, postRepository, it)
                    .doOnSuccess { result -> updateNextToken(postNextToken, result) }
                    .map { result -> buildNewPostList(latestPostType, result) }.defaultIfEmpty(emptyList<Any>())
            }.subscribe(
                    newPosts::onNext,
                    Logger::d
                ),
            Observable.zip(rankingPosts, newPosts) { first, second -> mergeLists(first, second) }.subscribe(
                { list ->
                    emptyViewVisible.onNext(list.isEmpty())
                    // zip pairs the nth ranking emission with the nth recent emission. The empty
                    // view shows only when both sections are empty.
                    postList.onNext(list)
                },
                Logger::d
            ),
            nextPageRequest.filter { !nextPageLoading.element && isTagNonEmpty(postNextToken, it) }.flatMapMaybe {
                // Runs only while a next token is present and no page request is pending. It pages
                // the tag from the last bindPostList, always in Recent order.
                nextPageLoading.element = true
                // The lambda inside reads latestTag and postNextToken when the request runs, so it
                // uses the latest bound tag. doFinally clears the loading flag on success, on
                // empty completion and on error.
                fetchNextPosts(
                    errorSubject,
                    postRepository,
                    latestTag,
                    postNextToken,
                    it
                ).doFinally { nextPageLoading.element = false }
            }.subscribe(
                { onNextPageLoaded(postNextToken, it) },
                Logger::d
            ),
            errorSubject.subscribe(
                { error -> errorOccurred(error, EventType.Get) },
                Logger::d
            ),
            creativeMenuClick.filter { isNotSignedIn(authProvider, it) }.subscribe(
                { loginPageRequest.onNext(Unit) },
                Logger::d
            ),
            creativeMenuClick.filter { isSignedIn(authProvider, it) }.doOnNext { progressLoadingSubject.onNext(true) }
                .map { pairUserWithPost(authProvider, it) }
                .flatMapMaybe {
                    // Progress is turned on before the sign-in id is read, so the spinner covers
                    // the user and cuts fetch.
                    fetchPostWithUser(
                        userRepository,
                        cutRepository,
                        it
                    )
                }.subscribe(
                    { post ->
                        progressLoadingSubject.onNext(false)
                        // The emitted Post is the same object that was clicked, now changed in
                        // place.
                        creativeMenuPost.onNext(post)
                    },
                    { error -> errorOccurred(error, EventType.Get) }
                )
        )
    }

    /**
     * Records the tag and type as a side effect, then requests the first Ranking page of 3 posts,
     * passing no token.
     */
    private fun TagPostViewModel.createRankingPostsSource(
        latestTag: Ref.ObjectRef<String>,
        latestPostType: Ref.ObjectRef<PostType>,
        errorSubject: PublishSubject<Throwable>,
        postRepository: PostApi,
        postTypeTag: Pair<PostType, String>,
    ): Maybe<PagedResult<Post>> {
        val postType = postTypeTag.first
        val tag = postTypeTag.second
        latestTag.element = tag
        latestPostType.element = postType

        return singleUseCase(
            { postRepository.getsByTag(tag, SortOrder.Ranking, null, 3, true) },
            errorSubject,
        )
    }

    /**
     * Builds a three-column block: a title and two blanks as the header, then three post slots.
     * For example, 2 rows give [title, "", "", p1, p2, ""], which is 6 items. No rows give an
     * empty list, which means no header.
     */
    private fun TagPostViewModel.buildRankingPostList(
        latestPostType: Ref.ObjectRef<PostType>,
        pagedResult: PagedResult<Post>,
    ): List<Any> {
        val list = pagedResult.rows
        val postType = latestPostType.element

        return mutableListOf<Any>().apply {
            if (list.isNotEmpty()) {
                // header: title followed by two empty slots
                add(
                    context.getString(
                        when (postType) {
                            // Only these two types get a section title. Every other type gets
                            // R.string.empty_str.
                            PostType.QUESTION_AND_ANSWER -> R.string.title_tag_grid_ranking_qna
                            PostType.ACROSTIC_POEM_4 -> R.string.title_tag_grid_ranking_poem4
                            else -> R.string.empty_str
                        }
                    )
                )
                add("")
                add("")
                repeat(3) { index -> add(list.getOrNull(index) ?: "") }
            }
        }
    }

    /**
     * Also forces the stored order to Recent. It requests the first page of 20 posts without a
     * token.
     */
    private fun TagPostViewModel.createLatestPostsSource(
        latestTag: Ref.ObjectRef<String>,
        latestPostType: Ref.ObjectRef<PostType>,
        latestOrderBy: Ref.ObjectRef<SortOrder>,
        errorSubject: PublishSubject<Throwable>,
        postRepository: PostApi,
        postTypeTag: Pair<PostType, String>,
    ): Maybe<PagedResult<Post>> {
        val postType = postTypeTag.first
        val tag = postTypeTag.second
        latestTag.element = tag
        latestPostType.element = postType
        latestOrderBy.element = SortOrder.Recent

        return singleUseCase(
            { postRepository.getsByTag(tag, SortOrder.Recent, null, 20, true) },
            errorSubject,
        )
    }

    /**
     * A null nextToken here means later page requests are filtered out.
     */
    private fun TagPostViewModel.updateNextToken(
        postNextToken: Ref.ObjectRef<String?>,
        pagedResult: PagedResult<Post>,
    ) {
        postNextToken.element = pagedResult.nextToken
    }

    /**
     * Uses the same three-slot header as the ranking block, followed by every row. For example, 5
     * rows give 3 + 5 = 8 items, and no rows give an empty list.
     */
    private fun TagPostViewModel.buildNewPostList(
        latestPostType: Ref.ObjectRef<PostType>,
        pagedResult: PagedResult<Post>,
    ): List<Any> {
        val list = pagedResult.rows
        val postType = latestPostType.element

        return mutableListOf<Any>().apply {
            if (list.isNotEmpty()) {
                // header: title followed by two empty slots
                add(
                    context.getString(
                        when (postType) {
                            PostType.QUESTION_AND_ANSWER -> R.string.title_tag_grid_new_qna
                            PostType.ACROSTIC_POEM_4 -> R.string.title_tag_grid_new_poem4
                            else -> R.string.empty_str
                        }
                    )
                )
                add("")
                add("")
                addAll(list)
            }
        }
    }

    /**
     * The ranking block always comes before the recent block. Either block may be empty.
     */
    private fun mergeLists(rankingPosts: List<Any>, newPosts: List<Any>): List<Any> {
        return mutableListOf<Any>().apply {
            addAll(rankingPosts)
            addAll(newPosts)
        }
    }

    /**
     * Only the stored token is checked. Null or "" stops paging, and the event value plays no
     * part.
     */
    private fun TagPostViewModel.isTagNonEmpty(postNextToken: Ref.ObjectRef<String?>, requestEvent: UiEventType): Boolean {
        return postNextToken.element.isNullOrEmpty().not()
    }

    /**
     * Continues the last bound tag in Recent order from the stored token, 20 posts per page.
     */
    private fun TagPostViewModel.fetchNextPosts(
        errorSubject: PublishSubject<Throwable>,
        postRepository: PostApi,
        latestTag: Ref.ObjectRef<String>,
        postNextToken: Ref.ObjectRef<String?>,
        requestEvent: UiEventType,
    ): Maybe<PagedResult<Post>> {
        return singleUseCase(
            {
                postRepository.getsByTag(
                    latestTag.element,
                    SortOrder.Recent,
                    postNextToken.element,
                    20,
                    true
                )
            },
            errorSubject,
        )
    }

    /**
     * The token is overwritten with the value from this page. Once it is null or empty, further
     * requests do nothing.
     */
    private fun TagPostViewModel.onNextPageLoaded(
        postNextToken: Ref.ObjectRef<String?>,
        pagedResult: PagedResult<Post>,
    ) {
        postNextToken.element = pagedResult.nextToken
        nextPostList.onNext(pagedResult.rows)
    }

    /**
     * The post is not used. Sign-in state is checked separately by each of the two click filters.
     */
    private fun TagPostViewModel.isNotSignedIn(authProvider: AccountApi, post: Post): Boolean {
        return authProvider.isSignInUser().not()
    }

    private fun TagPostViewModel.isSignedIn(authProvider: AccountApi, post: Post): Boolean {
        return authProvider.isSignInUser()
    }

    /**
     * The sign-in id is typed Any here. fetchPostWithUser later casts it to Number.
     */
    private fun TagPostViewModel.pairUserWithPost(authProvider: AccountApi, post: Post): Pair<Any, Post> {
        return authProvider.loadSignInId() to post
    }

    private fun TagPostViewModel.fetchPostWithUser(
        userRepository: FollowApi,
        cutRepository: BaseSubscriptionApi,
        userPostData: Pair<Any, Post>,
    ): Maybe<Post> {
        return singleUseCase(
            {
                // If the id is not a Number, this cast throws a ClassCastException inside the
                // lambda given to singleUseCase.
                val userId = (userPostData.first as Number).toInt()
                val postData = userPostData.second
                // Both requests must succeed before the post is updated. The cuts come from the
                // first page for the post's id.
                Single.zip(
                    userRepository.get(userId),
                    cutRepository.gets(postData.id, null, 0, true)
                ) { user, cutData ->
                    postData.apply {
                        // The title serves as a format string with the nickname as its argument,
                        // so "%s" becomes the nickname; a title that is not a valid format string
                        // is kept as is. A null title becomes "". The Post object passed in is
                        // changed in place.
                        title = title?.let {
                            try { it.format(user.nickname) } catch (e: IllegalFormatException) { it }
                        } ?: ""
                        cuts = cutData.rows
                    }
                }
            },
            EventType.Get
        )
    }

    /**
     * Each call builds a new object, but every one of them writes into the same subjects.
     */
    override fun input(): TagCreativeMenuActions {
        return object : TagCreativeMenuActions {
            fun bindPost(post: Post) = postBinding.onNext(post)
            override fun bindPostList(postType: PostType, tag: String) = postTypeTag.onNext(postType to tag)
            fun bindPostListByRanking(tag: String) = rankingTag.onNext(tag)
            fun bindPostListByRecent(tag: String) = recentTag.onNext(tag)
            override fun clickCreativeMenu(post: Post) = creativeMenuClick.onNext(post)
            fun clickOrderBy() = orderByClick.onNext(UiEventType.CLICK)
            fun refreshPostList() = refreshRequest.onNext(UiEventType.EVENT)
            override fun requestNextPostList() = nextPageRequest.onNext(UiEventType.EVENT)
        }
    }

    /**
     * These are the live subjects, with no replay. An observer receives only the events that
     * happen after it subscribes.
     */
    override fun output(): TagPostListSimpleOutputs {
        return object : TagPostListSimpleOutputs {
            override fun showEmptyView() = emptyViewVisible
            fun totalTagCount() = totalTagCount
            override fun nextPostList() = nextPostList
            override fun postList() = postList
            override fun goLoginPage() = loginPageRequest
            override fun goCreativeMenu() = creativeMenuPost
            fun orderText() = orderText
            fun titleBackground() = titleBackground
            fun showOrderByMenu() = orderByMenu
            fun showRankingPostList() = rankingVisible
            fun rankingPostList() = rankingPostList
        }
    }
}

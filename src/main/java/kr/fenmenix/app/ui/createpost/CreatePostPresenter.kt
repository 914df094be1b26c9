/*
 * Turns a request to create or edit a post into server-side post and cut records, then tells the
 * screen where to go next. bindPost pushes the mode, post and type onto postSubject. The init
 * pipeline records the mode and builds the records through loadPostSource and its helpers, which
 * emit a (post id, first cut id) pair. New mode sends that pair to drawCutSubject; every other
 * mode sends only the post id to editCutSubject. Every path ends by creating four cuts, with
 * orders 0 to 3, under one post.
 */
package kr.fenmenix.app.ui.createpost

import android.content.Context
import app.core.threading.SchedulerProvider
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import io.reactivex.MaybeSource
import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.core.ui.SchedulersViewModel
import kr.fenmenix.app.ui.createpost.CreatePostActivity.CreateMode as CreatePostMode

class CreatePostPresenter constructor(
    private val context: Context,
    private val postRepository: PostApi,
    private val cutRepository: BaseSubscriptionApi,
    private val authProvider: AccountApi,
    private val userRepository: FollowApi,
    schedulersProvider: SchedulerProvider,
) : SchedulersViewModel(
    schedulersProvider,
) {
    /* INPUTS */
    // 공통
    private val postSubject = PublishSubject.create<Triple<CreatePostMode, Post, PostType>>()
    private val modeSubject = PublishSubject.create<CreatePostMode>()

    /* OUTPUTS */
    // 공통
    private val drawCutSubject = PublishSubject.create<Pair<Int, Int>>()
    private val editCutSubject = PublishSubject.create<Int>()
    private val finishSubject = PublishSubject.create<Unit>()

    init {
        val errorSubject = PublishSubject.create<Throwable>()
        // Shared by the doOnNext and subscribe lambdas: it holds the mode of the most recent
        // bindPost, and it is read when a pair arrives, so routing follows that mode.
        var latestCreateMode = CreatePostMode.New
        compositeDisposable.addAll(
            postSubject
                .doOnNext {
                    latestCreateMode = it.first
                }
                .flatMapMaybe { loadPostSource(errorSubject, it) }
                .subscribe({ pair ->
                    when (latestCreateMode) {
                        CreatePostMode.New -> drawCutSubject.onNext(pair.first to pair.second)
                        else -> editCutSubject.onNext(pair.first)
                    }
                }, Logger::d)
        )
    }

    private fun loadPostSource(
        anyError: PublishSubject<Throwable>,
        it: Triple<CreatePostMode, Post, PostType>,
    ): MaybeSource<Pair<Int, Int>> {
        val (createMode, post, postType) = it
        return singleUseCase({
            // A temp-saved draft and an uploaded post both become a fresh temp copy. A new post
            // gets four blank cuts only when its type is NORMAL or ACROSTIC_POEM_4. Other types
            // get the temp-copy path.
            when (createMode) {
                CreatePostMode.EditTempSaved -> {
                    loadTempPagePairs(post)
                }
                CreatePostMode.EditUploaded -> loadPagePairs(post)
                else -> when (postType) {
                    PostType.NORMAL, PostType.ACROSTIC_POEM_4 -> loadCutPages(post, postType)
                    else -> loadPagePairs(post)
                }
            }
        }, anyError)
    }

    private fun loadCutPages(
        post: Post,
        postType: PostType,
    ): Single<Pair<Int, Int>> {
        // An acrostic poem needs the signed-in user's nickname for its title, so the user is
        // fetched first; a failure at any step fails the whole Single.
        return if (postType == PostType.ACROSTIC_POEM_4) {
            userRepository.get(authProvider.loadSignInId())
                .map { user -> buildPoemTitle(post, user) }
                .flatMap { title ->
                    createPoemPost(post, postType, title)
                }
                .flatMap { post ->
                    createPostCuts(post)
                }
        } else {
            // Only NORMAL reaches this branch, and it gets an untitled post that carries just the
            // tags.
            postRepository.create(Post.empty(post.tags))
                .flatMap { post ->
                    createPostCuts(post)
                }
        }
    }

    /**
     * Fills the format string with the nickname and the tags object as given.
     */
    private fun buildPoemTitle(post: Post, user: User2): String {
        return context.getString(
            R.string.create_post_title_poem_4_fmt, user.nickname, post.tags
        )
    }

    private fun createPoemPost(post: Post, postType: PostType, title: String): Single<Post> {
        return postRepository.create(
            Post.empty(title, post.tags, postType)
        )
    }

    /**
     * Runs one create request per blank cut (orders 0 to 3) under the new post; if any request
     * fails, the zipped Single fails.
     */
    private fun createPostCuts(post: Post): Single<Pair<Int, Int>> {
        val cutSingles = listOf(Cut.empty(0), Cut.empty(1), Cut.empty(2), Cut.empty(3)).map { cut ->
            cutRepository.create(post.id, cut)
        }.toTypedArray()
        // 네 컷이 모두 만들어지면 하나의 목록으로 묶는다.
        return Single.zipArray({ results -> PagedResult(results.map { it as Cut }, "?") }, *cutSingles)
            .map { toPostCutPair(post, it) }
    }

    /**
     * zipArray keeps source order, so rows[0] is the cut with order 0; for example, post 17 with
     * cuts 40 to 43 yields 17 to 40.
     */
    private fun toPostCutPair(post: Post, cuts: PagedResult<Cut>) =
        post.id to cuts.rows[0].id

    /**
     * The temp copy is created first because its cuts must be created under the copy's id.
     */
    private fun loadTempPagePairs(post: Post): Single<Pair<Int, Int>> {
        return postRepository.create(
            Post.makeTemp(post)
        )
            .flatMap { createTempPostCuts(post, it) }
    }

    private fun createTempPostCuts(
        post: Post,
        innerPost: Post,
    ): Single<Pair<Int, Int>> {
        // For each order 0 to 3, this takes the source post's most recently created cut of that
        // order, or a blank cut if there is none. For example, two order-1 cuts created at 5 and 9
        // give the one at 9, and with no order-3 cut the blank Cut.empty(3) is used.
        val cuts = arrayListOf(
            Cut.empty(0),
            Cut.empty(1),
            Cut.empty(2),
            Cut.empty(3),
        ).map { cut ->
            post.cuts.sortedByDescending { it.createdAt }.firstOrNull {
                it.cutOrder == cut.cutOrder
            } ?: cut
        }.map {
            // Each temp cut stores the id of the cut it was made from in originalId.
            Cut.makeTemp(it).also { temp -> temp.originalId = it.id }
        }

        val cutSingles = cuts.map { cut ->
            cutRepository.create(innerPost.id, cut)
        }.toTypedArray()
        // The pair carries the temp post's id, not the source post's.
        return Single.zipArray({ results -> PagedResult(results.map { it as Cut }, "?") }, *cutSingles)
            .map { toTempPostCutPair(innerPost, it) }
    }

    private fun toTempPostCutPair(
        innerPost: Post,
        cuts: PagedResult<Cut>,
    ) = innerPost.id to cuts.rows[0].id

    private fun loadPagePairs(post: Post): Single<Pair<Int, Int>> {
        return loadTempPagePairs(post)
    }

    /**
     * Inputs only push onto subjects; all the work happens in the init pipeline.
     */
    override fun input(): CreatePostInput {
        return object : CreatePostInput {
            override fun bindPost(createMode: CreatePostMode, post: Post, postType: PostType) {
                postSubject.onNext(Triple(createMode, post, postType))
            }

            override fun dropTempSavedPost(createMode: CreatePostMode) {
                modeSubject.onNext(createMode)
            }
        }
    }

    override fun output(): CreatePostOutput {
        return object : CreatePostOutput {
            /**
             * The subjects are returned directly, so an observer receives only values emitted
             * after it subscribes.
             */
            override fun goDrawCutPage(): Observable<Pair<Int, Int>> {
                return drawCutSubject
            }

            override fun goEditCutPage(): Observable<Int> {
                return editCutSubject
            }

            override fun finish(): Observable<Unit> {
                return finishSubject
            }
        }
    }
}

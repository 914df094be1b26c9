/*
 * Runs the post-creation screen as a reactive presenter: each input call pushes into a subject,
 * the init block wires those subjects into pipelines, and the output subjects carry the results
 * back to the view. Binding a post loads its cuts, subscribes to each one, and tracks whether each
 * of the four cut slots has an image, which drives the next button. Clicking next either publishes
 * straight away or first checks that every cut has text, depending on the post type. The drop flow
 * offers a dialog whose buttons delete the work or temp-save it, then finish the screen. The
 * pipelines read the most recently bound post through captured local variables, so bindPost must
 * be called before the other inputs, or they act on Post.empty().
 */
package kr.fenmenix.app.ui.createpost

import app.core.threading.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.subjects.PublishSubject
import kr.fenmenix.app.di.R
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.PagedResult
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.model.PostType
import kr.fenmenix.app.core.ui.BottomAlertDialog
import kr.fenmenix.app.core.ui.SchedulersViewModel
import timber.log.Timber

class CreatePostPresenter2(
    postRepository : PostApi,
    cutRepository : BaseSubscriptionApi,
    schedulersProvider: SchedulerProvider
) : SchedulersViewModel(schedulersProvider) {
    /**
     * Input subjects, fed only by the DrawInput object below and consumed by the pipelines built
     * in init.
     */
    private val postSubject = PublishSubject.create<Post>()
    private val actionSubject = PublishSubject.create<UiEventType>()
    private val dropSubject = PublishSubject.create<Pair<CreatePostActivity.CreateMode, Post>>()
    private val drawImageSubject = PublishSubject.create<Int>()

    override fun input(): DrawInput {
        return object : DrawInput {
            override fun clickNext() {
                actionSubject.onNext(UiEventType.CLICK)
            }

            override fun drop(mode : CreatePostActivity.CreateMode, originPost : Post) {
                dropSubject.onNext(Pair(mode, originPost))
            }

            override fun clickDrawImage(cutOrder : Int) {
                drawImageSubject.onNext(cutOrder)
            }
            override fun bindPost(post: Post) {
                postSubject.onNext(post)
            }
        }
    }

    /**
     * Output subjects, emitted from init pipelines and handed to the view through output().
     */
    private val enableNextSubject = PublishSubject.create<Boolean>()
    private val publishSubject = PublishSubject.create<Int>()
    private val drawImagePageSubject = PublishSubject.create<Pair<Int, Int>>()

    override fun output(): DrawOutput {
        return object : DrawOutput {
            override fun showAlertDialog(): Observable<BottomAlertDialog> =
                alertDialogSubject

            override fun cuts() =
                cutsSubject

            override fun enableNextButton() =
                enableNextSubject

            fun title() =
                titleSubject

            override fun goDrawImagePage(): Observable<Pair<Int, Int>> =
                drawImagePageSubject

            override fun goPublishPage(): Observable<Int> =
                publishSubject

            override fun finish() =
                finishSubject

            override fun showAlertMessage(): Observable<String> =
                alertMessageSubject
        }
    }

    init {
        val errorSubject = PublishSubject.create<Throwable>()
        // Captured, mutable state shared by the pipelines; it is replaced on every bindPost and on
        // every cut load.
        var latestPost = Post.empty()
        var latestCuts: List<Cut> = emptyList()
        // The index is the cut's cutOrder, so exactly four slots exist, for orders 0 to 3.
        val cutImageState = arrayOf(
            PublishSubject.create<Boolean>(),
            PublishSubject.create<Boolean>(),
            PublishSubject.create<Boolean>(),
            PublishSubject.create<Boolean>()
        )
        // Each cut loaded by d2 is pushed here so that d3 can subscribe to its updates.
        val subscribeCutSubject = PublishSubject.create<Cut>()
        // Carries a post and the cuts to delete; both drop-dialog buttons can feed it, and d7
        // consumes it.
        val cutSubject = PublishSubject.create<Pair<Post, List<Cut>>>()

        // The next button is enabled only once all four cuts have an image
        val d1 = Observable.combineLatest(
            cutImageState[0].startWith(false),
            cutImageState[1].startWith(false),
            cutImageState[2].startWith(false),
            cutImageState[3].startWith(false),
            Function4 {
                    c1 : Boolean, c2 : Boolean,
                    c3 : Boolean, c4 : Boolean -> c1 && c2 && c3 && c4
            }
        ).subscribe(
            { enableNextSubject.onNext(it) },
            { Timber.d(it) }
        )
        // latestPost is set before the cut request starts, so a click that arrives while the load
        // is running already sees the new post.
        val d2 = postSubject.doOnNext {
            latestPost = it
        }.flatMapMaybe { post: Post ->
            singleUseCase<PagedResult<Cut>>(
                { cutRepository.gets(post.id, null, 0, false) }, errorSubject
            )
        }.doOnNext {
            latestCuts = it.rows
        }.subscribe({
            for(cut in it.rows) {
                subscribeCutSubject.onNext(cut)
            }
            cutsSubject.onNext(it.rows)
        }, { Timber.d(it) })
        val d3 = subscribeCutSubject.flatMap {
            observableUseCase<Cut>(
                { cutRepository.subscribe(it.postId, it.id) }, errorSubject
            )
        }.subscribe(
            {
                // A cut whose order is outside 0 to 3 goes to a fresh subject that nothing listens
                // to, so it never affects the next button.
                val state = when(it.cutOrder) {
                    0 -> cutImageState[0]
                    1 -> cutImageState[1]
                    2 -> cutImageState[2]
                    3 -> cutImageState[3]
                    else -> PublishSubject.create<Boolean>()
                }
                // A null or empty imageUrl counts as no image. For example, if slots 0, 1 and 2
                // are true and slot 3 turns false, d1 emits false.
                state.onNext(!it.imageUrl.isNullOrEmpty())
            },
            { Timber.d(it) }
        )
        // Non-normal posts may only be published when every cut has text
        val d4 = actionSubject.filter {
            latestPost.postType != PostType.NORMAL
        }.flatMapMaybe {
            // The cuts are fetched again on every click instead of reusing latestCuts, so the text
            // check sees the current server state; an empty row list passes as all filled.
            singleUseCase<PagedResult<Cut>>(
                { cutRepository.gets(latestPost.id, null, 0, false) }, errorSubject
            )
        }.map {
            var allFilled = true
            for (cut in it.rows)
                if(cut.text.isNullOrEmpty()) {
                    allFilled = false
                    break
                }
            allFilled
        }.subscribe({
            if(it) publishSubject.onNext(latestPost.id)
            else alertMessageSubject.onNext("컷을 완성해 주세요.")
        }, { Timber.d(it) })
        // Together with d4, each click takes exactly one of the two paths, because the two filters
        // test opposite conditions on latestPost.postType.
        val d5 = actionSubject.filter {
            latestPost.postType == PostType.NORMAL
        }.map {
            latestPost.id
        }.subscribe(
            { publishSubject.onNext(it) },
            { Timber.d(it) }
        )
        // Builds the leave-screen dialog; a Triple of -1, a label resource and a click action
        // describes each button.
        val d6 = dropSubject.map {
            val finishMode: CreatePostActivity.CreateMode = it.first
            val originalPost = it.second

            // drop button
            val firstButton = Triple(
                -1,
                R.string.button_delete_red,
                {
                    // Deletes whatever post and cuts were last loaded through bindPost, not the
                    // post passed to drop.
                    cutSubject.onNext(Pair(latestPost, latestCuts))
                }
            )
            // An already uploaded post gets only the delete button; other modes also get a
            // temp-save button.
            if (finishMode == CreatePostActivity.CreateMode.EditUploaded) {
                BottomAlertDialog.newInstance(
                    R.string.button_not_save_post,
                    firstButton
                )
            }
            else {
                // temp button
                val secondButton = Triple(
                    -1,
                    R.string.button_temp_save,
                    {
                        // When editing a temp-saved post, this button removes the passed-in
                        // original post and its own cuts instead of the working copy; in any other
                        // mode it simply closes the screen.
                        if (finishMode == CreatePostActivity.CreateMode.EditTempSaved) {
                            cutSubject.onNext(Pair(originalPost, originalPost.cuts))
                        }
                        else {
                            finishSubject.onNext(Unit)
                        }
                    }
                )
                BottomAlertDialog.newInstance(
                    R.string.button_not_save_post,
                    firstButton,
                    secondButton
                )
            }
        }.subscribe(
            { alertDialogSubject.onNext(it) },
            { Timber.d(it) }
        )
        val d7 = cutSubject.flatMapMaybe { cuts: Pair<Post, List<Cut>> ->
            singleUseCase<Post>(
                {
                    // The post is deleted first, and each cut delete then uses the id of the post
                    // that the delete call returned.
                    postRepository.delete(cuts.first).doOnSuccess {
                        Timber.d("작업 포스트가 삭제되었습니다.")
                    }.flatMap { post ->
                        val deleteList = arrayListOf<Single<*>>()
                        cuts.second.forEach { cut ->
                            deleteList.add(cutRepository.delete(post.id, cut.id))
                        }
                        // Single.zipArray needs at least one source, so a post with no cuts skips
                        // straight to the post; otherwise every cut delete must succeed before the
                        // post is passed on.
                        if (deleteList.isEmpty()) Single.just(post) else Single.zipArray(
                            Function {
                                val result = arrayListOf<Cut>()
                                it.forEach { o ->
                                    result.add(o as Cut)
                                }
                                result
                            },
                            *deleteList.toTypedArray()
                        ).map {
                            post
                        }
                    }.doOnSuccess {
                        Timber.d("작업 컷들이 삭제되었습니다.")
                    }
                }, errorSubject
            )
        }.subscribe(
            {
                Timber.d("작업 내용들이 삭제 완료되었습니다. 화면을 닫습니다.")
                // The screen closes only after the post and all its cut deletes have succeeded.
                finishSubject.onNext(Unit)
            },
            { Timber.d(it) }
        )

        // Opens the drawing page with the current post id and the clicked cut order, for example
        // Pair(postId, 2) for the third cut.
        val d8 = drawImageSubject.subscribe(
            {
                latestPost?.let { d ->
                    drawImagePageSubject.onNext(
                        Pair(d.id, it)
                    )
                }
            },
            { Timber.d(it) }
        )

        // Registering every pipeline lets the base view model dispose of them all together.
        compositeDisposable.addAll(
            d1,
            d2,
            d3,
            d4,
            d5,
            d6,
            d7,
            d8
        )
    }

    /**
     * These are declared after init but are read only inside lambdas that run after construction,
     * so they are already set when used; reading them directly in the init body would see null.
     */
    private val titleSubject = PublishSubject.create<String>()
    private val finishSubject = PublishSubject.create<Unit>()
    private val cutsSubject = PublishSubject.create<List<Cut>>()
    private val alertDialogSubject = PublishSubject.create<BottomAlertDialog>()
    private val alertMessageSubject = PublishSubject.create<String>()
}

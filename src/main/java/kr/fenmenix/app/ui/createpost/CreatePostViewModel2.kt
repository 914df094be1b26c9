/*
 * Drives the create and edit post screen as a reactive view model: calls on the input object push
 * into publish subjects, and pipelines built once in init turn them into emissions on the output
 * subjects. These pipelines share mutable locals declared in init: the cached draft post and cuts,
 * the mode chosen at share, the original post's id and cuts, and an input lock. Until bindPost
 * arrives, those locals hold an empty post, no cuts and id -1. Sharing copies the draft into
 * temporary forms and then either creates a new post and uploads its cut images, or updates the
 * original post. After that it deletes the cached drafts, and failures reported on a shared
 * throwable subject re-enable the inputs.
 */
package kr.fenmenix.app.ui.createpost

import android.content.Context
import app.core.threading.SchedulerProvider
import app.appsync.ImageUploader
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.R
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.model.Cut
import kr.fenmenix.app.model.Post
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.core.ui.BaseViewModel
import kr.fenmenix.app.ui.createpost.PostInput as CreatePostInputs
import kr.fenmenix.app.ui.createpost.PostOutput as CreatePostOutputs

/**
 * Repositories come in cache and data pairs. The cache ones hold the draft and are kept as
 * properties for deletePostAndCut, while the data ones and the image uploader are used only inside
 * init to create or update the published post.
 */
class CreatePostViewModel2(
    context: Context,
    private val postCacheRepository: PostApi,
    postDataRepository: PostApi,
    private val cutCacheRepository: BaseSubscriptionApi,
    cutDataRepository: BaseSubscriptionApi,
    storageService: ImageUploader,
    schedulersProvider: SchedulerProvider
) :
    BaseViewModel(schedulersProvider) {

    /**
     * Input subjects, each fed only by the matching method of the input object. bindPost carries
     * the id of the draft to load from the cache together with the original post, whose id and
     * cuts are kept separately.
     */
    private val bindPostSubject: PublishSubject<Pair<Int, Post>> = PublishSubject.create()
    private val titleSubject: PublishSubject<String> = PublishSubject.create()
    private val tagsSubject: PublishSubject<String> = PublishSubject.create()
    private val shareSubject: PublishSubject<CreatePostActivity.CreateMode> = PublishSubject.create()
    private val tempSaveSubject: PublishSubject<CreatePostActivity.CreateMode> = PublishSubject.create()
    private val backSubject: PublishSubject<UiEventType> = PublishSubject.create()

    /**
     * cutsSubject receives the cut rows loaded for the bound draft and is exposed through the
     * output object.
     */
    private val castingsSubject: PublishSubject<List<String>> = PublishSubject.create()
    private val isPrivateSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val cutsSubject: PublishSubject<List<Cut>> = PublishSubject.create()

    /**
     * Output subjects, handed out by output() as Observables; being PublishSubjects, they deliver
     * only what is emitted after the view subscribes.
     */
    private val displayTitleSubject: PublishSubject<String> = PublishSubject.create()
    private val displayTagsSubject: PublishSubject<String> = PublishSubject.create()
    private val finishSubject: PublishSubject<Unit> = PublishSubject.create()
    private val goPostDetailSubject: PublishSubject<Int> = PublishSubject.create()
    private val goBackPageSubject: PublishSubject<Unit> = PublishSubject.create()
    private val enableShareButtonSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val enableAllInputsSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val showLoadingSubject: PublishSubject<String> = PublishSubject.create()


    /**
     * Each call builds a new adapter, but every adapter writes to the same subjects, so any
     * instance reaches the same pipelines.
     */
    override fun input(): CreatePostInputs {
        return object : CreatePostInputs {
            override fun bindPost(postId: Int, originalPost: Post) {
                bindPostSubject.onNext(Pair(postId, originalPost))
            }

            override fun back() {
                backSubject.onNext(UiEventType.EVENT)
            }

            override fun title(title: String) {
                titleSubject.onNext(title)
            }

            override fun tags(tags: String) {
                tagsSubject.onNext(tags)
            }

            override fun share(mode: CreatePostActivity.CreateMode) {
                shareSubject.onNext(mode)
            }

            override fun tempSave(mode: CreatePostActivity.CreateMode) {
                tempSaveSubject.onNext(mode)
            }

            fun castings(castings: List<String>) {
                castingsSubject.onNext(castings)
            }

            fun isPrivate(isPrivate: Boolean) {
                isPrivateSubject.onNext(isPrivate)
            }


        }
    }

    /**
     * Every call returns views of the same subjects, so subscribing through different output
     * objects sees the same emissions.
     */
    override fun output(): CreatePostOutputs {
        return object : CreatePostOutputs {
            fun cuts(): Observable<List<Cut>> {
                return cutsSubject
            }

            override fun displayTitle(): Observable<String> {
                return displayTitleSubject
            }

            override fun displayTags(): Observable<String> {
                return displayTagsSubject
            }

            override fun finish(): Observable<Unit> {
                return finishSubject
            }

            override fun goPostDetailPage(): Observable<Int> {
                return goPostDetailSubject
            }

            override fun goBackPage(): Observable<Unit> {
                return goBackPageSubject

            }

            override fun enableShareButton(): Observable<Boolean> {
                return enableShareButtonSubject
            }

            override fun enableAllInputs(): Observable<Boolean> {
                return enableAllInputsSubject
            }

            override fun showLoadingViewWithMessage(): Observable<String> {
                return showLoadingSubject
            }

        }
    }

    init {
        val disposableSet: MutableSet<Disposable> = mutableSetOf()
        var disposable: Disposable

        // Working copy of the cached draft: set when bindPost loads it, replaced by the result of
        // each title or tag update, and read by share and by cleanup.
        var post: Post = Post.empty()
        // Draft cuts as loaded by bindPost; share turns them into temp cuts and cleanup deletes
        // them.
        var cuts: List<Cut> = emptyList()

        // Mode of the last share, recorded before upload or modify starts and read on success to
        // choose which drafts to delete.
        var createMode: CreatePostActivity.CreateMode = CreatePostActivity.CreateMode.New

        // Id and cuts of the original post given to bindPost, -1 and empty until then; the modify
        // path publishes over this id and the EditTempSaved paths delete it.
        var originalId: Int = -1
        var originalCuts: List<Cut> = emptyList()

        // True while enableAllInputsSubject last emitted false; back and temp save then answer
        // with a toast instead of acting.
        var lockAllInput = false

        // disposable
        val _disposable: CompositeDisposable = compositeDisposable

        // Passed to every singleUseCase call here; its subscriber near the end re-enables the
        // inputs and reports the error.
        val throwable = PublishSubject.create<Throwable>()
        val errorAction = Consumer<Throwable> { e ->
            Logger.d(e)
        }

        // Internal routes out of the share pipeline: one for EditUploaded, one for every other
        // mode, and one that triggers draft cleanup after a successful publish.
        val _pairPostCutsToModify = PublishSubject.create<Pair<Post, List<Cut>>>()
        val _pairPostCutsToUpload = PublishSubject.create<Pair<Post, List<Cut>>>()
        val _dropTempSavedPost = PublishSubject.create<CreatePostActivity.CreateMode>()

        // Progress messages from the upload pipeline, relayed to showLoadingSubject on the UI
        // scheduler.
        val _showLoading = PublishSubject.create<String>()

        // postId에 해당하는 포스트, 컷들 로드
        disposable = bindPostSubject.flatMapMaybe { (id, original) ->
            originalId = original.id
            // The original's values are stored before loading so that temp save and cleanup can
            // reach them later.
            originalCuts = original.cuts

            singleUseCase({
                postCacheRepository.get(id, false)
                    .flatMap {
                        // The post is stored as a side effect before the cut query; the returned
                        // rows become both the shared cut list and the cuts output.
                        post = it
                        cutCacheRepository.gets(id, null, 0, false)
                    }
            }, throwable)

        }.subscribe({
            cuts = it.rows
            cutsSubject.onNext(it.rows)
        }, errorAction)
        disposableSet.add(disposable)


        // title, tags 초기값 설정
        disposable = bindPostSubject.flatMapMaybe { (id, _) ->
            singleUseCase({
                // Loads the draft a second time only to show its title and tags; these go to the
                // display outputs, while titleSubject and tagsSubject are fed by input calls
                // alone.
                postCacheRepository.get(id, false)
            }, throwable)

        }.subscribe({ post ->
            displayTitleSubject.onNext(post.title)
            displayTagsSubject.onNext(post.tags)

        }, errorAction)
        disposableSet.add(disposable)


        // 포스트 타이틀과 태그 값 유효성 검사
        disposable = Observable.combineLatest(
            titleSubject.startWith("").map {
                // startWith gives each side a value at once, so the button state is emitted as
                // false before any typing. It is enabled only when both are non-empty; for
                // example, title "a" with tags "" gives false.
                it.isNotEmpty()
            },
            tagsSubject.startWith("").map {
                it.isNotEmpty()
            },
            BiFunction<Boolean, Boolean, Boolean> { a, b -> a && b }
        ).subscribe({ enable ->
            enableShareButtonSubject.onNext(enable)

        }, errorAction)
        disposableSet.add(disposable)


        // 포스트 타이틀 인풋값
        // 포스트 태그 인풋값
        disposable = Observable.merge(
            titleSubject.map { title ->
                { p: Post ->
                    val modifiedPost = p.toMutable()
                    // Each edit becomes a function over a post, so it is applied to whatever post
                    // holds when its turn comes.
                    modifiedPost.title = title
                    modifiedPost.toImmutable()
                }
            },
            tagsSubject.map { tags ->
                { p: Post ->
                    val modifiedPost = p.toMutable()
                    modifiedPost.tags = tags
                    modifiedPost.toImmutable()
                }
            }
        ).concatMapMaybe { modify ->
            singleUseCase({
                // concatMapMaybe runs the cache updates one at a time in arrival order, so a tag
                // edit builds on the post already returned by an earlier title update.
                post?.let {
                    postCacheRepository.update(modify(it))
                } ?: Single.just(Post.empty())

            }, throwable)

        }.subscribe({
            post = it

        }, errorAction)
        disposableSet.add(disposable)


        // 모든 인풋 차단 (업로드, 포스트 수정 중에 인풋 차단)
        disposable = enableAllInputsSubject.subscribe({
            // Inverted: when all inputs are disabled, the lock turns on.
            lockAllInput = !it

        }, errorAction)
        disposableSet.add(disposable)


        // 뒤로가기 버튼
        disposable = backSubject.filter {
            // Back is split by the lock: when unlocked it navigates back, and when locked a toast
            // is shown by the next subscription.
            !lockAllInput
        }.subscribe({
            goBackPageSubject.onNext(Unit)

        }, errorAction)
        disposableSet.add(disposable)

        disposable = backSubject.filter {
            lockAllInput
        }.subscribe({
            context.toast(context.getString(R.string.message_waiting_for_upload_post))

        }, errorAction)
        disposableSet.add(disposable)


        // 임시저장
        disposable = tempSaveSubject.filter {
            !lockAllInput
        }.flatMapMaybe {
            singleUseCase({
                // Temp saving an already temp-saved draft deletes the original saved post,
                // addressed by originalId, and its cuts from the cache first; any other mode
                // finishes without deleting.
                if (it == CreatePostActivity.CreateMode.EditTempSaved) {
                    deletePostAndCut(Post.empty(originalId), originalCuts)
                } else {
                    Single.just(Unit)
                }
            }, throwable)

        }.subscribe({
            // Both branches yield Unit, which is passed on as the finish signal.
            finishSubject.onNext(it)

        }, errorAction)
        disposableSet.add(disposable)

        disposable = tempSaveSubject.filter {
            lockAllInput
        }.subscribe({
            context.toast(context.getString(R.string.message_waiting_for_upload_post))

        }, errorAction)
        disposableSet.add(disposable)


        // 포스트 업로드 or 수정
        disposable = shareSubject.doOnNext {
            // Runs before combining: it records the mode, disables the share button and all
            // inputs, which also sets the lock, and shows loading with an empty message.
            createMode = it

            enableShareButtonSubject.onNext(false)
            enableAllInputsSubject.onNext(false)
            loadingSubject.onNext(true)
            showLoadingSubject.onNext("")

        }.withLatestFrom(
            titleSubject.startWith(""),
            tagsSubject.startWith(""),
            Function3<CreatePostActivity.CreateMode, String, String, Triple<CreatePostActivity.CreateMode, Post, List<Cut>>> { r, title, tags ->
                val tempPost = Post.makeTemp(post)
                val tempCuts = cuts.map {
                    Cut.makeTemp(it)
                }
                val mutablePost = tempPost.toMutable()
                mutablePost.title = title
                mutablePost.tags = tags

                Triple(r, mutablePost.toImmutable(), tempCuts)
            }
        ).subscribe({ (it, p, c) ->
            if (it == CreatePostActivity.CreateMode.EditUploaded) {
                // Only EditUploaded updates the existing published post; every other mode creates
                // a new one.
                _pairPostCutsToModify.onNext(p to c)
            } else {
                _pairPostCutsToUpload.onNext(p to c)
            }

        }, errorAction)
        disposableSet.add(disposable)


        // observeOn delivers each message on the UI scheduler whatever thread the upload step
        // emits from.
        disposable = _showLoading.subscribeOn(schedulersProvider.ui())
            .observeOn(schedulersProvider.ui())
            .subscribe({ message ->
                Logger.d(message)
                showLoadingSubject.onNext(message)

            }, errorAction)
        disposableSet.add(disposable)


        // 업로드
        disposable = _pairPostCutsToUpload.flatMapMaybe { (p, c) ->
            var uploadedPostId = -1

            // cutOrder가 4 미만인 컷만 하나씩 순서대로 이미지를 업로드한다.
            val uploadCuts: (Post) -> Single<List<Cut>> = { innerPost ->
                val uploadedCuts = mutableListOf<Cut>()
                c.filter { it.cutOrder < 4 }.forEach { cut ->
                    _showLoading.onNext(
                        context.getString(R.string.message_upload_post_cut_fmt, (cut.cutOrder + 1).toString())
                    )
                    // The temp cut is changed in place: it is tied to the created post's id and,
                    // once both uploads finish, its imageUrl becomes the returned value. The
                    // loading message shows cutOrder + 1, so cutOrder 2 is announced as cut 3.
                    cut.postId = innerPost.id
                    // The background is uploaded first, then the cut image with the post id passed
                    // along. blockingGet waits up to 10 seconds per cut, so cuts go strictly one
                    // after another in list order. A failure or timeout throws out of the lambda,
                    // and flatMap turns that into an error that reaches the rollback below.
                    val uploadedCut = storageService.putImage(ImageUploader.T3Url.parse(cut.backgroundUrl ?: ""))
                        .flatMap {
                            storageService.putImage(innerPost.id.toString(), cut.imageUrl ?: "")
                        }
                        .map {
                            cut.imageUrl = it
                            cut
                        }
                        .timeout(10L, TimeUnit.SECONDS)
                        .blockingGet()
                    uploadedCuts.add(uploadedCut)
                }
                Single.just(uploadedCuts)
            }

            singleUseCase({
                // The thumbnail is the first temp cut's image, or "" when there are no cuts; it is
                // uploaded before the post is created so its address can be stored on the post.
                val thumbnail = c.firstOrNull()?.imageUrl ?: ""

                storageService.putImage("thumbnail", thumbnail, true)
                    .doOnSuccess {
                        _showLoading.onNext(context.getString(R.string.message_upload_post))
                    }
                    .flatMap {
                        val mutablePost = p.toMutable()
                        mutablePost.thumbnailUrl = it
                        postDataRepository.create(mutablePost.toImmutable())
                    }
                    .doOnSuccess {
                        // Recorded as soon as creation succeeds so that later steps and the
                        // rollback can use it; it stays -1 if any earlier step fails.
                        uploadedPostId = it.id
                    }
                    .flatMap(uploadCuts)
                    .doOnSuccess {
                        _showLoading.onNext(context.getString(R.string.message_upload_post_cut))
                    }
                    .flatMap {
                        // createCuts receives the uploaded cuts already carrying the new post id.
                        cutDataRepository.createCuts(uploadedPostId, it)
                    }
                    .doOnSuccess {
                        Logger.d("complete upload cuts: $it")
                    }
                    .doOnError { e ->
                        Logger.e("포스트 업로드 중 오류가 발생하였습니다. 롤백을 진행합니다.", e)

                        // 업로드된 포스트를 삭제하여 롤백
                        if (uploadedPostId != -1) singleUseCase({
                            // If the failure came before create succeeded, uploadedPostId is still
                            // -1 and there is nothing to delete.
                            postDataRepository.delete(Post.empty(uploadedPostId))
                        }, throwable).subscribe({
                            Logger.d("${uploadedPostId}의 롤백이 완료되었습니다.")
                        }, errorAction)
                    }
                    .map {
                        // The new post's id is the success value, which opens its detail page.
                        uploadedPostId
                    }

            }, throwable)

        }.subscribe({
            // Cleanup uses the mode saved when share was pressed.
            _dropTempSavedPost.onNext(createMode)

            Logger.d("upload complete.. uploaded post id: $it")

            goPostDetailSubject.onNext(it)
            loadingSubject.onNext(false)
            showLoadingSubject.onNext("")

        }, {
            // On error, share and the inputs are re-enabled so the user can try again.
            enableShareButtonSubject.onNext(true)
            enableAllInputsSubject.onNext(true)
            errorOccurred(it, EventType.PublishPost)

        })
        disposableSet.add(disposable)


        // 포스트 수정 프로세스
        disposable = _pairPostCutsToModify.map { (newPost, newCuts) ->
            val _newPost = newPost.toMutable()
            // The new post takes the original's id, so the update overwrites the published post
            // rather than the draft.
            _newPost.id = originalId
            _newPost.toImmutable() to newCuts

        }.flatMapMaybe { (newPost, newCuts) ->
            // 로컬 이미지(file://)를 가진 컷만 업로드하고 나머지는 그대로 사용한다.
            val uploadCuts: (Post) -> Single<List<Cut>> = { innerPost ->
                val singles = newCuts.filter { it.cutOrder < 4 }.map { cut ->
                    cut.postId = innerPost.id
                    // Each temp cut is pointed back at its originalId so that updateCuts addresses
                    // the existing cuts.
                    cut.id = cut.originalId

                    if (cut.imageUrl?.startsWith("file://") == true) {
                        storageService.putImage(ImageUploader.T3Url.parse(cut.backgroundUrl ?: ""))
                            .flatMap {
                                storageService.putImage(innerPost.id.toString(), cut.imageUrl ?: "")
                            }
                            .map {
                                cut.imageUrl = it
                                cut
                            }
                    } else {
                        Single.just(cut)
                    }
                }
                Single.zipArray(
                    Function<Array<Any>, List<Cut>> { array -> array.map { it as Cut } },
                    *singles.toTypedArray()
                )
            }

            singleUseCase({
                val thumbnail = newCuts[0].imageUrl ?: ""

                if (thumbnail.startsWith("s3://")) {
                    postDataRepository.update(
                        newPost.toMutable().apply {
                            thumbnailUrl = thumbnail
                        }.toImmutable()
                    ).flatMap(uploadCuts)

                } else {
                    storageService.putImage("thumbnail", thumbnail, true)
                        .flatMap {
                            val mutablePost = newPost.toMutable()
                            mutablePost.thumbnailUrl = it
                            postDataRepository.update(mutablePost.toImmutable())
                        }
                        .flatMap(uploadCuts)

                }.flatMap {
                    // The cuts produced by uploadCuts after the post update are written with
                    // updateCuts.
                    cutDataRepository.updateCuts(it)

                }.doOnSuccess {
                    Logger.d("complete upload cuts: $it")

                }

            }, throwable)

        }.subscribe({
            _dropTempSavedPost.onNext(createMode)

            Logger.d("update complete..")
            Logger.d(it)

            // Unlike the upload path, a successful edit just finishes the screen.
            finishSubject.onNext(Unit)
            loadingSubject.onNext(false)

        }, {
            enableShareButtonSubject.onNext(true)
            enableAllInputsSubject.onNext(true)
            errorOccurred(it, EventType.PublishPost)

        })
        disposableSet.add(disposable)


        // 작업 완료 후 불필요한 임시저장 포스트 및 컷 정리
        disposable = _dropTempSavedPost.flatMapMaybe {
            singleUseCase({
                // In EditTempSaved mode, the draft used for this share is deleted first and then
                // the originally saved post with its cuts; any other mode deletes only the draft.
                if (it == CreatePostActivity.CreateMode.EditTempSaved) {
                    deletePostAndCut(post, cuts)
                        .flatMap {
                            deletePostAndCut(Post.empty(originalId), originalCuts)
                        }
                } else {
                    deletePostAndCut(post, cuts)
                }
            }, throwable)

        }.subscribe({
            Logger.d("임시 저장 포스트와 컷을 삭제하였습니다.")
        }, errorAction)
        disposableSet.add(disposable)


        // 포스트 업로드나 수정과 관련한 에러가 발생하면 사용자 입력 허용
        disposable = throwable.subscribe({
            // Whatever singleUseCase reports on throwable re-enables share and all inputs, which
            // also releases the lock.
            Logger.e("error occur", it)

            enableShareButtonSubject.onNext(true)
            enableAllInputsSubject.onNext(true)
            errorOccurred(it, EventType.PublishPost)

        }, errorAction)
        disposableSet.add(disposable)

        // Every subscription joins the base class's composite disposable and is disposed with it.
        _disposable.addAll(*disposableSet.toTypedArray())
    }

    /**
     * Deletes the post from the cache, then deletes each cut under the id returned by that delete,
     * with all cut deletes running together through zipArray. An empty cut list returns an empty
     * list directly rather than zipping no sources, and the result is mapped to Unit.
     */
    private fun deletePostAndCut(post: Post, cuts: List<Cut>): Single<Unit> {
        return postCacheRepository.delete(post)
            .flatMap { innerPost ->
                val singles = cuts.map {
                    cutCacheRepository.delete(innerPost.id, it.id)
                }
                if (singles.isEmpty()) return@flatMap Single.just(emptyList<Cut>())
                Single.zipArray(
                    Function<Array<Any>, List<Cut>> { array -> array.map { it as Cut } },
                    *singles.toTypedArray()
                )
            }
            .map { Unit }
    }


}

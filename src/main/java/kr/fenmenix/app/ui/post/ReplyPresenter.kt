/*
 * Presenter for the reply (nested comment) screen. Each input method only pushes a value onto a
 * private subject, and the pipelines wired in init turn those values into repository calls and
 * emissions on the output subjects. The pipelines share state through local variables captured in
 * init: the current post and parent comment ids, the next-page token and a loading flag.
 * subscribeReply must be called first, because submitting and paging both use the ids it stores,
 * which are -1 until then.
 */
package kr.fenmenix.app.ui.post

import android.content.Context
import com.orhanobut.logger.Logger
import app.core.threading.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseCrudApi
import kr.fenmenix.app.t3.api.BaseReportApi
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.core.ui.MessageDialog
import kr.fenmenix.app.core.ui.BottomAlertDialog
import kr.fenmenix.app.core.ui.SchedulersViewModel
import kr.fenmenix.app.ui.post.PostReplyActions as PostReplyActionInput
import kr.fenmenix.app.ui.post.PostReplyOutput as PostReplyActionOutput

/**
 * 대댓글 MVP 프레젠터.
 *
 * [input]/[output] 패턴을 따르며, [PostReplyActionInput]/[PostReplyActionOutput]을 구현한다.
 */
class ReplyPresenter(
    context: Context,
    authProvider: AccountApi,

    commentRepository: BaseCrudApi,
    replyRepository: BaseReportApi,
    schedulersProvider: SchedulerProvider
) : SchedulersViewModel(schedulersProvider) {

    private val replyPageIds = PublishSubject.create<Pair<Int, Int>>()
    private val replyTextSubject = PublishSubject.create<String>()
    /**
     * A submit click is dropped until the reply text and the thumbnail URL have each been emitted
     * at least once, because withLatestFrom only combines once every source has a value.
     */
    private val thumbnailUrlSubject = PublishSubject.create<String>()

    private val submitClicks = PublishSubject.create<UiEventType>()
    private val nextRepliesClicks = PublishSubject.create<UiEventType>()
    private val replyInputClicks = PublishSubject.create<UiEventType>()

    /**
     * Starts as false, so a newly subscribed view sees a disabled button until some non-empty text
     * arrives.
     */
    private val replyButtonEnabled = BehaviorSubject.createDefault(false)

    // 출력 전용
    private val clearReplySubject = PublishSubject.create<Unit>()
    private val goBackPageSubject = PublishSubject.create<Unit>()
    private val goLoginSubject = PublishSubject.create<Unit>()
    private val showCommentInputSubject = PublishSubject.create<Unit>()
    private val alertDialogSubject = PublishSubject.create<MessageDialog>()
    private val moreMenuSubject = PublishSubject.create<BottomAlertDialog>()
    private val replyListSubject = PublishSubject.create<List<Comment>>()
    private val nextReplyListSubject = PublishSubject.create<List<Comment>>()

    override fun input(): PostReplyActionInput = object : PostReplyActionInput {
        override fun clickReplyInput() = replyInputClicks.onNext(UiEventType.CLICK)

        override fun clickSubmitReply() = submitClicks.onNext(UiEventType.CLICK)

        override fun inputThumbnailUrl(src: String) {
            thumbnailUrlSubject.onNext(src)
        }

        override fun reply(src: String) = replyTextSubject.onNext(src)

        override fun requestNextReplies() = nextRepliesClicks.onNext(UiEventType.CLICK)

        override fun subscribeReply(postId: Int, commentId: Int) {
            replyPageIds.onNext(postId to commentId)
        }
    }

    private inner class Output : PostReplyActionOutput {
        override fun clearReply(): Observable<Unit> = clearReplySubject

        override fun enableReplyButton(): Observable<Boolean> = replyButtonEnabled

        override fun goBackPage(): Observable<Unit> = goBackPageSubject

        override fun goLoginPage(): Observable<Unit> = goLoginSubject

        override fun nextReplyList(): Observable<List<Comment>> = nextReplyListSubject

        override fun replyList(): Observable<List<Comment>> = replyListSubject

        override fun showAlertDialog(): Observable<MessageDialog> = alertDialogSubject

        override fun showCommentInputDialog(): Observable<Unit> = showCommentInputSubject

        override fun showMoreMenu(): Observable<BottomAlertDialog> = moreMenuSubject
    }

    /**
     * Each call builds a new Output, but every instance returns the same subjects, so all
     * subscribers receive the same emissions.
     */
    override fun output(): PostReplyActionOutput = Output()

    init {
        // These locals are captured by the lambdas below and act as the presenter's shared state,
        // so every pipeline reads the values that the last subscribeReply or page load wrote.
        var latestPostId = -1
        var latestCommentId = -1
        var commentNextToken: String? = null
        // Set while a next-page request is in flight, so a second click cannot start an
        // overlapping load with the same token.
        var loadingNextReplies = false

        // Shared so that the button-enable pipeline and the submit pipeline's withLatestFrom use
        // one upstream subscription to the text subject.
        val sharedReplyText = replyTextSubject.share()
        // Passed to every singleUseCase call. Its subscriber at the end of init logs each error
        // and reports it with EventType.None.
        val errorSubject = PublishSubject.create<Throwable>()

        compositeDisposable.addAll(
            // 글 작성 버튼 활성화/비활성화
            sharedReplyText.map { it.isNotEmpty() }
                .subscribe({ replyButtonEnabled.onNext(it) }, Logger::d),

            // 댓글 작성
            submitClicks
                .doOnNext {
                    // Runs before the text is combined, so the input is cleared and the button
                    // disabled as soon as the click arrives.
                    loadingSubject.onNext(true)
                    clearReplySubject.onNext(Unit)
                    replyButtonEnabled.onNext(false)
                }
                .withLatestFrom(sharedReplyText, thumbnailUrlSubject,
                    { _: UiEventType, comment: String, thumbnailUrl: String ->
                        Comment(
                            postId = latestPostId,
                            content = comment,
                            parentId = latestCommentId,
                            thumbnailUrl = thumbnailUrl
                        )
                    })
                .flatMapMaybe { singleUseCase({ replyRepository.create(it) }, errorSubject) }
                .flatMapMaybe { singleUseCase({ replyRepository.gets(it.parentId, null, 20, true) }, errorSubject) }
                .subscribe({ page ->
                    Logger.d("대댓글 쓰기 완료. $page")
                    // After the reply is created, the list is fetched again from the first page
                    // (null token, 20 rows) for the new reply's parent id. The token is replaced,
                    // so later paging continues from this fresh first page.
                    loadingSubject.onNext(false)
                    commentNextToken = page.nextToken
                    replyListSubject.onNext(page.rows)
                }, { e -> errorOccurred(e, EventType.SubmitComment) }),

            // 최초 대댓글 목록 보여주기
            replyPageIds.doOnNext { (postId, commentId) ->
                latestPostId = postId
                // The ids are stored before the fetch, so submitting and paging that happen later
                // use this post and comment.
                latestCommentId = commentId
            }
                .flatMapMaybe { (_, commentId) ->
                    singleUseCase({
                        // Loads the first page, with a null token and a page size of 20.
                        replyRepository.gets(commentId, null, 20, true)
                    }, errorSubject)
                }
                .subscribe({
                    commentNextToken = it.nextToken
                    replyListSubject.onNext(it.rows)
                }, Logger::d),

            // 대댓글 더 불러오기
            nextRepliesClicks
                .filter { !loadingNextReplies && commentNextToken.isNullOrEmpty().not() }
                .doOnNext { loadingNextReplies = true }
                .flatMapMaybe {
                    // The filter above skips a click while a load is running, or when the token is
                    // null or empty (for example after the last page). doFinally clears the flag
                    // whether the call succeeds, fails or completes empty.
                    singleUseCase({
                        replyRepository.gets(latestCommentId, commentNextToken, 20, true)
                    }, errorSubject).doFinally { loadingNextReplies = false }
                }
                .subscribe({
                    // If the next page returns a null token, later clicks are filtered out, so
                    // paging stops.
                    commentNextToken = it.nextToken
                    nextReplyListSubject.onNext(it.rows)
                }, Logger::d),

            // 로그인 여부에 따라 댓글 입력 다이얼로그 또는 로그인 화면으로 분기
            replyInputClicks.map { authProvider.isSignInUser() }
                .subscribe({
                    // isSignInUser is checked again on every click, so a login made after the
                    // screen opened takes effect on the next tap.
                    if (it) showCommentInputSubject.onNext(Unit)
                    else goLoginSubject.onNext(Unit)
                }, Logger::d),

            errorSubject.subscribe({
                Logger.d(it)
                errorOccurred(it, EventType.None)
            }, {
                Logger.d(it)
                // Runs only if errorSubject itself terminates with an error, and just turns the
                // loading indicator off.
                loadingSubject.onNext(false)
            })
        )
    }
}

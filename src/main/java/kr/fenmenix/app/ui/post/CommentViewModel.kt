/*
 * Backs one comment row. The view pushes actions through input(); these feed PublishSubjects that
 * init wires to repository calls, and the results come back as the streams exposed by output().
 * Loading a comment id subscribes to the repository, and bindComment caches the result in
 * latestComment before emitting the row's view, nickname, date, score, vote state and enable
 * flags. Every later action (like, unlike, more menu, report, delete, author tap) reads
 * latestComment, so it acts on the comment bound last and falls back to Comment.empty() or a -1 id
 * before any bind.
 */
package kr.fenmenix.app.ui.post

import android.app.AlertDialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.orhanobut.logger.Logger

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

import app.core.threading.SchedulerProvider

import kr.fenmenix.app.di.AppError
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.createAtString
import kr.fenmenix.app.di.getCommentNicknameString
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseCrudApi
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.ReportCategory
import kr.fenmenix.app.model.UserRole
import kr.fenmenix.app.model.VoteState
import kr.fenmenix.app.model.VoteToggleKt.toggle
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.core.ui.BaseViewModel
import kr.fenmenix.app.core.ui.BottomAlertDialog
import kr.fenmenix.app.t3.ui.component.S3ImageView

/**
 * context is used for strings, colours, toasts and inflating the row. authProvider answers sign-in
 * and ownership checks. commentRepository performs the load, vote, report and delete calls.
 */
class CommentViewModel(private val context: Context,
                       private val authProvider: AccountApi,
                       private val commentRepository: BaseCrudApi,
                       schedulersProvider: SchedulerProvider
) : BaseViewModel(schedulersProvider) {
    /**
     * Set only by bindComment and null until the first load arrives. The vote, menu, report,
     * delete and author-tap paths all read it at the moment they run.
     */
    private var latestComment: Comment? = null

    // in
    private val commentIdSubject = PublishSubject.create<Int>()
    /**
     * Has two subscribers: the combineLatest in init that disables the vote buttons, and the
     * pipeline that sends the vote.
     */
    private val likeSubject = PublishSubject.create<UiEventType>()
    private val unlikeSubject = PublishSubject.create<UiEventType>()
    private val itemClickSubject = PublishSubject.create<UiEventType>()
    /**
     * Carries the view's Context, so the menus and the AlertDialog are built on it rather than on
     * the constructor context.
     */
    private val moreMenuSubject = PublishSubject.create<Context>()
    /**
     * Fed only by the report submenu that buildMoreMenu creates.
     */
    private val reportCategorySubject = PublishSubject.create<ReportCategory>()
    /**
     * Fed only by the positive button of the delete confirmation dialog.
     */
    private val deleteSubject = PublishSubject.create<Unit>()
    private val userClickSubject = PublishSubject.create<UiEventType>()

    // out
    private val contentSubject = PublishSubject.create<View>()
    private val nickNameSubject = PublishSubject.create<Spannable>()
    private val createAtSubject = PublishSubject.create<String>()
    private val voteScoreSubject = PublishSubject.create<String>()
    private val voteStateSubject = PublishSubject.create<VoteState>()
    private val commentCountSubject = PublishSubject.create<String>()
    /**
     * Written from three places: false on each vote click via combineLatest, true after each vote
     * result, and the live or deleted state in bindComment.
     */
    private val enableVoteButtonsSubject = PublishSubject.create<Boolean>()
    private val enableMoreMenuSubject = PublishSubject.create<Boolean>()
    /**
     * Carries a string resource id, not the message text.
     */
    private val noSignInUserSubject = PublishSubject.create<Int>()
    private val goLoginPageSubject = PublishSubject.create<Unit>()
    private val showAlertDialogSubject = PublishSubject.create<AlertDialog>()
    private val showMoreMenuSubject = PublishSubject.create<BottomAlertDialog>()
    /**
     * Emits the author id, which is -1 when no comment has been bound.
     */
    private val goUserPageSubject = PublishSubject.create<Int>()

    /**
     * Passed to every use-case helper below; its own subscription in init only logs.
     */
    private val errorSubject = PublishSubject.create<Throwable>()

    init {
        // Every disposable is added here, so all of these pipelines share the view model's
        // lifetime.
        compositeDisposable.addAll(
                Observable.combineLatest(
                        likeSubject.map(::falseOnLike).startWith(false),
                        unlikeSubject.map(::falseOnUnlike).startWith(false),
                        BiFunction(::bothTrue)
                ).subscribe(enableVoteButtonsSubject::onNext, Logger::d),

                commentIdSubject
                        .flatMap(::loadComment)
                        .subscribe(::bindComment, Logger::d),

                likeSubject
                        .flatMapMaybe { likeComment() }
                        .map(::toValidFlagLike)
                        .subscribe(::applyVoteEnable, Logger::d),

                unlikeSubject
                        .flatMapMaybe { unlikeComment() }
                        .map(::toValidFlag)
                        .subscribe(::applyVoteResult, Logger::d),

                moreMenuSubject
                        .map { pairContextWithSignIn(it) }
                        .map { (context, isSignInUser) -> buildMoreMenu(context, isSignInUser) }
                        .subscribe(showMoreMenuSubject::onNext, Logger::d),

                reportCategorySubject
                        .flatMapMaybe(::reportComment)
                        .subscribe(showReportCompleteToast(), Logger::d),

                deleteSubject
                        .flatMapMaybe { deleteComment() }
                        .subscribe(showDeleteCompleteToast(), Logger::d),

                userClickSubject
                        .flatMap {
                            // The throw from resolveCommentUserId is caught inside flatMap and
                            // replaced with an empty stream. Without this, one tap on a deleted
                            // comment would end userClickSubject's pipeline, and every later tap
                            // would be ignored.
                            Observable.fromCallable { resolveCommentUserId() }
                                    .doOnError(Logger::d)
                                    .onErrorResumeNext(Observable.empty<Int>())
                        }
                        .subscribe(goUserPageSubject::onNext, Logger::d),

                errorSubject.subscribe(Logger::d, Logger::d)
        )
    }

    /**
     * toValidFlagLike and toValidFlag are identical; one feeds the like pipeline and the other the
     * unlike pipeline.
     */
    private fun toValidFlagLike(it: Comment) = it.isValid()
    private fun toValidFlag(it: Comment) = it.isValid()
    /**
     * Both clicks map to false, and startWith(false) lets combineLatest emit right away. bothTrue
     * is therefore false on every emission: at init (a PublishSubject keeps no value for later
     * observers) and on each like or unlike click, which disables the buttons while the vote runs.
     */
    private fun falseOnLike(it: UiEventType) = false
    private fun falseOnUnlike(it: UiEventType) = false
    private fun bothTrue(t1: Boolean, t2: Boolean): Boolean = t1 && t2

    /**
     * The -1 first argument and commentId are passed to the repository unchanged. Failures are
     * handed to errorSubject by the helper.
     */
    private fun loadComment(commentId: Int) = observableUseCase(
            { commentRepository.subscribe(-1, commentId) },
            errorSubject
    )

    private fun likeComment() = singleUseCase(
            {
                // The vote is sent only when a comment is bound and the user is signed in.
                // Otherwise an empty comment takes its place, and its isValid() result reaches
                // applyVoteEnable.
                latestComment
                        ?.takeIf { authProvider.isSignInUser() }
                        ?.let {
                            // toggle combines the current vote state with LIKE, so the new state
                            // depends on the bound comment's vote state.
                            commentRepository
                                    .vote(it.id, toggle(it.voteState, VoteState.LIKE))
                        } ?: Single.just(Comment.empty())
            },
            errorSubject)

    private fun unlikeComment() = singleUseCase(
            {
                // Same guard and empty fallback as likeComment, but the toggle is with UNLIKE.
                latestComment
                        ?.takeIf { authProvider.isSignInUser() }
                        ?.let {
                            commentRepository.vote(it.id, toggle(it.voteState, VoteState.UNLIKE))
                        } ?: Single.just(Comment.empty())
            },
            errorSubject)

    private fun bindComment(comment: Comment) {
        // Cached first, so any action triggered by the emissions below already sees this comment.
        latestComment = comment
        contentSubject.onNext(buildCommentView(comment))
        nickNameSubject.onNext(context.getCommentNicknameString(comment.user.nickname,
                comment.user.deleted, comment.deleted))
        createAtSubject.onNext(context.createAtString(comment.createdAt))
        voteScoreSubject.onNext(comment.voteScore.toString())
        voteStateSubject.onNext(comment.voteState)
        // deleted holds a UserRole: Normal means live, and User or Admin means deleted by that
        // party. Votes and the more menu are enabled only for Normal.
        enableVoteButtonsSubject.onNext(comment.deleted == UserRole.Normal)
        enableMoreMenuSubject.onNext(comment.deleted == UserRole.Normal)
    }

    /**
     * The layout depends on whether the signed-in user wrote the comment.
     */
    private fun buildCommentView(comment: Comment) =
            LayoutInflater.from(context)
                    .inflate(
                            if (authProvider.isMe(comment.user.id)) R.layout.view_reply_my
                            else R.layout.view_reply_other, null, false)
                    .also {
                        // Despite its name, buildNickNameText produces the comment body here, or
                        // the grey "deleted" notice.
                        it.findViewById<TextView>(R.id.tv_preview).text =
                                buildNickNameText(context, comment.content, comment.deleted)
                    }
                    .also {
                        // A fresh image view is created and added to fl_canvas each time a comment
                        // is bound; -1, -1 are MATCH_PARENT for width and height.
                        val imageView = S3ImageView(context)
                        it.findViewById<FrameLayout>(R.id.fl_canvas)
                                .addView(imageView, FrameLayout.LayoutParams(-1, -1))
                        // Deleted comments show only the placeholder, without the circle crop
                        when (comment.deleted) {
                            // Any other role, including Normal, loads thumbnailUrl with the same
                            // placeholder.
                            UserRole.User,
                            UserRole.Admin ->
                                imageView.setImageUrl(null, R.drawable.ic_circle_placeholder_small)
                            else ->
                                imageView.setImageUrl(comment.thumbnailUrl, R.drawable.ic_circle_placeholder_small,
                                        { opt: RequestBuilder<Drawable> -> opt.apply(RequestOptions.circleCropTransform()) })
                        }
                    }

    /**
     * For a live comment with content "hi", the early return inside when yields a plain
     * SpannableString("hi") and skips the let. For User or Admin, the matching notice string is
     * coloured pinkish_grey from index 0 to its full length.
     */
    private fun buildNickNameText(context: Context, content: String, userRole: UserRole): Spannable {
            return (when (userRole) {
                UserRole.User ->
                    SpannableString(context.getString(R.string.comment_deleted_by_user)) to
                            ForegroundColorSpan(context.getColor(R.color.pinkish_grey))
                UserRole.Admin ->
                    SpannableString(context.getString(R.string.comment_deleted_by_admin)) to
                            ForegroundColorSpan(context.getColor(R.color.pinkish_grey))
                else -> return SpannableString(content)
            }).let { (spannable, span) ->
                spannable.apply { setSpan(span, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
    }

    /**
     * Runs after each like result and re-enables the buttons that the click disabled. An invalid
     * result comment is read as "not signed in" and shows the sign-in prompt. If the use case
     * emits nothing, nothing here re-enables them.
     */
    private fun applyVoteEnable(enable: Boolean) {
        enableVoteButtonsSubject.onNext(true)
        if (!enable) noSignInUserSubject.onNext(R.string.plz_sign_in_for_vote)
    }

    /**
     * Same behaviour as applyVoteEnable, for the unlike pipeline.
     */
    private fun applyVoteResult(enable: Boolean) {
        enableVoteButtonsSubject.onNext(true)
        if (!enable) noSignInUserSubject.onNext(R.string.plz_sign_in_for_vote)
    }

    /**
     * Sign-in is sampled when the menu is opened, not when an entry is tapped.
     */
    private fun pairContextWithSignIn(viewContext: Context) =
            viewContext to authProvider.isSignInUser()

    private fun buildMoreMenu(context: Context, isSignInUser: Boolean): BottomAlertDialog {
        // Ownership needs sign-in and a matching id. With no bound comment the id is -1, which
        // leads to the report branch unless loadSignInId also returns -1.
        return if (isSignInUser && authProvider.loadSignInId() == (latestComment?.user?.id ?: -1)) {
            BottomAlertDialog.newInstance(
                    Triple(R.drawable.ic_warning_for_delete, R.string.delete_comment) {
                        // This local val shadows the field of the same name. The dialog only
                        // deletes after its positive button is pressed.
                        val showAlertDialogSubject=
                                        AlertDialog.Builder(context)
                                                .setTitle(R.string.dialog_title_delete_reply)
                                                .setMessage(R.string.dialog_desc_delete_reply)
                                                .setPositiveButton(R.string.button_delete_red) { _, _ ->
                                                    deleteSubject.onNext(Unit)
                                                }
                                                .setNegativeButton(R.string.button_cancel_gray) { _, _ -> }
                                                .create()
                        // this still refers to the view model inside the lambda, so
                        // this.showAlertDialogSubject is the field, not the local dialog.
                        showAlertDialogSubject.let { _alertDialog ->
                            this.showAlertDialogSubject.onNext(_alertDialog)
                        }
                    }
            )
        } else {
            BottomAlertDialog.newInstance(
                    Triple(R.drawable.ic_report, R.string.report_comment) {
                        // Sign-in is checked again when the report entry is tapped, so signing out
                        // after the menu opened sends the user to login.
                        if (authProvider.isSignInUser())
                            // The category submenu goes out through the same showMoreMenu stream
                            // as the first menu.
                            showMoreMenuSubject.onNext(
                                    BottomAlertDialog.newInstance(
                                            R.string.dialog_title_report_reply,
                                            Triple(R.drawable.ic_report_spam_red, R.string.button_report_spam) {
                                                reportCategorySubject.onNext(ReportCategory.Spam)
                                            },
                                            Triple(R.drawable.ic_report_religion, R.string.button_report_not_acceptable) {
                                                reportCategorySubject.onNext(ReportCategory.NotAcceptable)
                                            }
                                    )
                            )
                        else goLoginPageSubject.onNext(Unit)
                    }
            )
        }
    }

    /**
     * Uses the bound comment's id and postId, or -1 for each when nothing is bound.
     */
    private fun reportComment(category: ReportCategory) = singleUseCase(
            {
                commentRepository.reportComment(category,
                        latestComment?.id ?: -1, latestComment?.postId ?: -1)
            },
            errorSubject)

    /**
     * The report use case emits an Int, which is ignored; only the toast is shown.
     */
    private fun showReportCompleteToast(): (t: Int) -> Unit = {
        context
                .getString(R.string.complete_send_report)
                .also { message -> context.toast(message) }
    }

    /**
     * Deletes the bound comment, or Comment.empty() if none has loaded.
     */
    private fun deleteComment() = singleUseCase(
            { commentRepository.delete(latestComment ?: Comment.empty()) },
            errorSubject
    )

    /**
     * The deleted Comment that is emitted is ignored.
     */
    private fun showDeleteCompleteToast(): (t: Comment) -> Unit = {
        context
                .getString(R.string.complete_delete_post)
                .also { message -> context.toast(message) }
    }

    /**
     * The author page opens only when both the author and the comment are live. Otherwise, the
     * thrown error is logged and the tap is dropped instead of reaching goUserPage.
     */
    private fun resolveCommentUserId(): Int {
        // The author or the comment being deleted by User or Admin throws. A null latestComment
        // matches none of these checks and returns -1.
        if (when {
                    latestComment?.user?.deleted == UserRole.User -> true
                    latestComment?.user?.deleted == UserRole.Admin -> true
                    latestComment?.deleted == UserRole.User -> true
                    latestComment?.deleted == UserRole.Admin -> true
                    else -> false
                }) throw AppError.OfflineError
        else
            return latestComment?.user?.id ?: -1
    }

    /* ============ *
     * View Methods *
     * ============ */
    override fun input() = object : ReplyItemActions {
        // Each method below only pushes an event; the work happens in the pipelines wired in init.
        override fun subscribeComment(commentId: Int) = commentIdSubject.onNext(commentId)
        override fun clickLikeComment() = likeSubject.onNext(UiEventType.CLICK)
        override fun clickUnlikeComment() = unlikeSubject.onNext(UiEventType.CLICK)
        override fun clickMore(param: Context) = moreMenuSubject.onNext(param)
        override fun clickUser() = userClickSubject.onNext(UiEventType.CLICK)
        override fun clickItem() = itemClickSubject.onNext(UiEventType.CLICK)
    }

    /**
     * Each stream is the live PublishSubject, so observers only see values emitted after they
     * subscribe.
     */
    override fun output() = object : ReplyItemOutput {
        override fun content(): Observable<View> = contentSubject
        override fun nickName(): Observable<Spannable> = nickNameSubject
        override fun createAt(): Observable<String> = createAtSubject
        override fun voteScore(): Observable<String> = voteScoreSubject
        override fun voteState(): Observable<VoteState> = voteStateSubject
        fun commentCount(): Observable<String> = commentCountSubject
        override fun enableVoteButtons(): Observable<Boolean> = enableVoteButtonsSubject
        override fun enableMoreMenu(): Observable<Boolean> = enableMoreMenuSubject
        override fun noSignInUser(): Observable<Int> = noSignInUserSubject
        override fun goLoginPage(): Observable<Unit> = goLoginPageSubject
        override fun showAlertDialog(): Observable<AlertDialog> = showAlertDialogSubject
        override fun showMoreMenu(): Observable<BottomAlertDialog> = showMoreMenuSubject
        override fun goUserPage(): Observable<Int> = goUserPageSubject
    }
}

/*
 * Drives one comment row: comment data and taps come in through the CommentItemActions object from
 * input(), pass through the Rx chains wired in init, and leave as a rendered view, text, enable
 * flags, dialogs and navigation events on the CommentItemOutput streams. A comment handed in
 * directly is drawn at once and then refreshed from commentRepository, while a comment given only
 * by id is drawn once the repository emits. latestComment is the shared state that every click
 * chain reads, so votes, reports, deletes and replies act on whichever comment was stored last.
 * Every subject is a PublishSubject with no replay, so the view must subscribe to output() before
 * feeding input() or it misses earlier values.
 */
package kr.fenmenix.app.ui.post

import android.app.AlertDialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.TextView
import com.orhanobut.logger.Logger
import com.bumptech.glide.request.RequestOptions
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.di.AppError
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.createAtString
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseCrudApi
import kr.fenmenix.app.model.Comment
import kr.fenmenix.app.model.ReportCategory
import kr.fenmenix.app.model.UserRole
import kr.fenmenix.app.model.VoteState
import kr.fenmenix.app.model.toggle
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.di.getCommentNicknameString
import kr.fenmenix.app.di.toast
import kr.fenmenix.app.core.ui.BaseViewModel
import kr.fenmenix.app.core.ui.BottomAlertDialog
import kr.fenmenix.app.t3.ui.component.S3ImageView

/**
 * Comment viewmodel
 */
class CommentViewModel2(
    private val context: Context,
    private val authProvider: AccountApi,
    commentRepository: BaseCrudApi,
    schedulersProvider: SchedulerProvider
) : BaseViewModel(schedulersProvider) {
    /**
     * Input
     */
    private val commentSubject = PublishSubject.create<Comment>()
    private val likeClicks = PublishSubject.create<UiEventType>()
    private val unlikeClicks = PublishSubject.create<UiEventType>()
    /**
     * Carries the caller's Context, which the more-menu chain uses to build the delete
     * confirmation AlertDialog.
     */
    private val moreClicks = PublishSubject.create<Context>()
    private val itemClicks = PublishSubject.create<UiEventType>()
    private val replyForInputClicks = PublishSubject.create<UiEventType>()
    private val replyForDetailClicks = PublishSubject.create<UiEventType>()
    private val reportCategorySubject = PublishSubject.create<ReportCategory>()
    private val deleteSubject = PublishSubject.create<Unit>()
    private val userClicks = PublishSubject.create<UiEventType>()
    /**
     * Fed by subscribeCommentById; unlike commentSubject, nothing is drawn until the repository
     * returns the comment.
     */
    private val commentIdSubject = PublishSubject.create<Int>()

    /**
     * Output
     */
    private val contentSubject = PublishSubject.create<View>()
    private val nicknameSubject = PublishSubject.create<Spannable>()
    private val createAtSubject = PublishSubject.create<String>()
    private val voteScoreSubject = PublishSubject.create<String>()
    private val commentCountSubject = PublishSubject.create<String>()
    private val enableVoteButtonsSubject = PublishSubject.create<Boolean>()
    private val enableMoreMenuSubject = PublishSubject.create<Boolean>()
    private val goLoginSubject = PublishSubject.create<Unit>()
    private val voteStateSubject = PublishSubject.create<VoteState>()
    private val goUserPageSubject = PublishSubject.create<Int>()
    /**
     * Dialogs are only built here; showing them is left to whoever observes showAlertDialog().
     */
    private val alertDialogSubject = PublishSubject.create<AlertDialog>()
    private val moreMenuSubject = PublishSubject.create<BottomAlertDialog>()
    /**
     * The Boolean is true when the reply page is opened for writing a reply and false when it is
     * opened for reading replies.
     */
    private val goReplyPageSubject = PublishSubject.create<Pair<Comment, Boolean>>()
    private val errorSubject = PublishSubject.create<Throwable>()

    /**
     * Written by the direct-comment chain, the by-id chain and successful votes; read by every
     * click chain, which falls back to Comment.empty() or -1 ids while it is null.
     */
    private var latestComment: Comment? = null

    init {
        // Every chain below is kept in compositeDisposable from BaseViewModel, so all of them live
        // and end together with this view model.
        compositeDisposable.addAll(
            Observable.combineLatest(
                likeClicks
                    .map {
                        // Both branches map clicks to false and start with false, so the AND
                        // always yields false: one emission at subscription and one per like or
                        // unlike tap, turning the vote buttons off until the vote chain below
                        // emits true.
                        false
                    }
                    .startWith(false),
                unlikeClicks
                    .map {
                        false
                    }
                    .startWith(false),
                { t1: Boolean, t2: Boolean ->
                    t1 && t2
                }
            )
                .subscribe({ enableVoteButtonsSubject.onNext(it) }, Logger::d),

            commentSubject
                .subscribe({ comment ->
                    latestComment = comment
                    // The given comment is drawn right away, before any repository round trip, and
                    // becomes latestComment.
                    contentSubject.onNext(comment.createCommentView())
                    nicknameSubject.onNext(
                        context.getCommentNicknameString(
                            comment.user.nickname,
                            comment.user.deleted,
                            comment.deleted
                        )
                    )

                    // Voting and the more menu are enabled only for a comment whose deleted role
                    // is Normal; a comment deleted by a user or an admin gets both turned off.
                    enableVoteButtonsSubject.onNext(comment.deleted == UserRole.Normal)
                    enableMoreMenuSubject.onNext(comment.deleted == UserRole.Normal)
                }, Logger::d),
            commentSubject
                .flatMap { comment ->
                    observableUseCase({
                        // A second subscriber on commentSubject fetches the same comment by id
                        // with -1 as the first argument; this chain does not assign latestComment,
                        // so the click chains keep acting on the comment passed in.
                        commentRepository.subscribe(-1, comment.id)
                    }, errorSubject)
                }.subscribe({ comment ->
                    if (comment.deleted != UserRole.Normal) {
                        // Content and nickname are redrawn only when the fetched copy is deleted,
                        // because the first commentSubject chain has already drawn the live
                        // version.
                        contentSubject.onNext(comment.createCommentView())
                        nicknameSubject.onNext(
                            context.getCommentNicknameString(
                                comment.user.nickname,
                                comment.user.deleted,
                                comment.deleted
                            )
                        )
                    }

                    createAtSubject.onNext(context.createAtString(comment.createdAt))
                    voteScoreSubject.onNext(comment.voteScore.toString())
                    commentCountSubject.onNext(
                        if (comment.replyCount != 0) {
                            context.getString(
                                R.string.comment_count_format,
                                comment.replyCount
                            )
                        } else {
                            ""
                        }
                    )

                    voteStateSubject.onNext(comment.voteState)

                    enableVoteButtonsSubject.onNext(comment.deleted == UserRole.Normal)
                    enableMoreMenuSubject.onNext(comment.deleted == UserRole.Normal)
                }, Logger::d),
            commentIdSubject
                .flatMap { commentId ->
                    observableUseCase({
                        // Same fetch as above, but keyed by a bare id; unlike the commentSubject
                        // path, the result is stored as latestComment and drives the full redraw.
                        commentRepository.subscribe(-1, commentId)
                    }, errorSubject)
                }.subscribe({ comment ->
                    latestComment = comment

                    contentSubject.onNext(comment.createCommentView())
                    nicknameSubject.onNext(
                        context.getCommentNicknameString(
                            comment.user.nickname,
                            comment.user.deleted,
                            comment.deleted
                        )
                    )

                    createAtSubject.onNext(context.createAtString(comment.createdAt))
                    voteScoreSubject.onNext(comment.voteScore.toString())
                    commentCountSubject.onNext(
                        if (comment.replyCount != 0) {
                            context.getString(
                                R.string.comment_count_format,
                                comment.replyCount
                            )
                        } else {
                            ""
                        }
                    )

                    voteStateSubject.onNext(comment.voteState)

                    enableVoteButtonsSubject.onNext(comment.deleted == UserRole.Normal)
                    enableMoreMenuSubject.onNext(comment.deleted == UserRole.Normal)
                }, Logger::d),
            likeClicks
                .flatMapMaybe {
                    singleUseCase({
                        // result stays null when no comment is loaded or the user is not signed
                        // in, and then Comment.empty() is returned in place of a vote call.
                        var result: Single<Comment>? = null

                        latestComment?.let { comment ->
                            if (authProvider.isSignInUser()) {
                                // The new state comes from toggle applied to the stored voteState
                                // with LIKE, so the outcome depends on latestComment being
                                // current, which the doOnNext below keeps up to date.
                                result = commentRepository.vote(
                                    comment.id,
                                    comment.voteState.toggle(VoteState.LIKE)
                                )
                            }
                        }

                        result ?: Single.just(Comment.empty())
                    }, errorSubject)
                }
                .doOnNext {
                    /**
                     * 서버 응답값을 저장해야 latestComment의 voteState가 올바른 값을 가지게 됩니다.
                     */
                    if (it.isValid()) latestComment = it
                }
                .map {
                    // Any result that fails isValid sends the user to login; the Comment.empty()
                    // fallback above is what comes back for a signed-out user or an unloaded
                    // comment.
                    it.isValid()
                }
                .subscribe({ b1 ->
                    enableVoteButtonsSubject.onNext(true)
                    // The vote buttons are re-enabled first in every case, undoing the false
                    // emitted on the tap.
                    if (!b1) {
                        goLoginSubject.onNext(Unit)
                    }
                }, Logger::d),
            unlikeClicks
                .flatMapMaybe {
                    // Mirrors the like chain, toggling against UNLIKE instead.
                    singleUseCase({
                        var result: Single<Comment>? = null

                        latestComment?.let { comment ->
                            if (authProvider.isSignInUser()) {
                                result = commentRepository.vote(
                                    comment.id, comment.voteState.toggle(VoteState.UNLIKE)
                                )
                            }
                        }
                        result ?: Single.just(Comment.empty())
                    }, errorSubject)
                }
                .doOnNext {
                    /**
                     * 서버 응답값을 저장해야 latestComment의 voteState가 올바른 값을 가지게 됩니다.
                     */
                    if (it.isValid()) latestComment = it
                }
                .map {
                    it.isValid()
                }
                .subscribe({ b1 ->
                    enableVoteButtonsSubject.onNext(true)
                    if (!b1) {
                        goLoginSubject.onNext(Unit)
                    }
                }, Logger::d),
            moreClicks
                .map {
                    // Sign-in is read once per tap, at the moment the more button is pressed.
                    Pair(it, authProvider.isSignInUser())
                }
                .map {
                    val activity = it.first

                    // Ownership check: signed in and the signed-in id equals the author's id, with
                    // -1 when no comment is loaded. Example: signed in as 42, a comment by 42 gets
                    // the delete menu, a comment by 7 gets the report menu.
                    if (it.second && authProvider.loadSignInId() == (latestComment?.user?.id ?: -1)) {
                        // Deleting goes through a confirmation dialog; only its positive button
                        // pushes deleteSubject, and the negative button does nothing.
                        val deleteCommentHandler = {
                            val dialog = AlertDialog.Builder(activity)
                                .setTitle(R.string.dialog_title_delete_comment)
                                .setMessage(R.string.dialog_desc_delete_comment)
                                .setPositiveButton(R.string.button_delete_red) { _, _ ->
                                    deleteSubject.onNext(Unit)
                                }
                                .setNegativeButton(R.string.button_cancel_gray) { _, _ ->
                                }
                                .create()
                            alertDialogSubject.onNext(dialog)
                        }

                        BottomAlertDialog.newInstance(
                            Triple(
                                R.drawable.ic_trash,
                                R.string.delete_comment,
                                deleteCommentHandler
                            )
                        )
                    } else {
                        // Sign-in is checked again when the report item is tapped, not only when
                        // the menu was built, so a signed-out user is sent to login instead of the
                        // category menu.
                        val reportCommentHandler = {
                            if (authProvider.isSignInUser()) {
                                val dialog = BottomAlertDialog.newInstance(
                                    R.string.dialog_title_report_comment,
                                    *listOf(
                                        Triple(
                                            R.drawable.ic_report_spam,
                                            R.string.button_report_spam
                                        ) {
                                            // Each category choice pushes its ReportCategory into
                                            // reportCategorySubject, which sends the report.
                                            reportCategorySubject.onNext(ReportCategory.Spam)
                                        },
                                        Triple(
                                            R.drawable.ic_report_not_acceptable,
                                            R.string.button_report_not_acceptable
                                        ) {
                                            reportCategorySubject.onNext(ReportCategory.NotAcceptable)
                                        }
                                    ).toTypedArray()
                                )

                                // The category menu goes out through the same moreMenuSubject as
                                // the first menu, so one observer shows both levels.
                                moreMenuSubject.onNext(dialog)
                            } else {
                                goLoginSubject.onNext(Unit)
                            }
                        }

                        BottomAlertDialog.newInstance(
                            Triple(
                                R.drawable.ic_siren,
                                R.string.report_comment,
                                reportCommentHandler
                            )
                        )
                    }
                }.subscribe({ moreMenuSubject.onNext(it) }, Logger::d),
            reportCategorySubject.flatMapMaybe { category ->
                singleUseCase({
                    // The report uses the stored comment's id and postId; with no comment loaded
                    // it is sent with -1 for both.
                    latestComment?.let {
                        commentRepository.reportComment(category, it.id, it.postId)
                    } ?: let {
                        commentRepository.reportComment(category, -1, -1)
                    }
                }, errorSubject)
            }.subscribe({
                // The toast fires only when the use case emits a result; failures are routed to
                // errorSubject.
                context.toast(context.getString(R.string.complete_send_report))
            }, Logger::d),
            deleteSubject.flatMapMaybe {
                singleUseCase({
                    // Deletes latestComment, or Comment.empty() when none is stored.
                    commentRepository.delete(latestComment ?: Comment.empty())
                }, errorSubject)
            }.subscribe({
                context.toast(context.getString(R.string.complete_delete_post))
            }, Logger::d),
            errorSubject.subscribe(Logger::d, Logger::d),
            replyForDetailClicks
                .map {
                    // Reading replies needs no sign-in, so it always opens with false, even with
                    // an empty comment.
                    latestComment ?: Comment.empty()
                }
                .subscribe({ goReplyPageSubject.onNext(Pair(it, false)) }, Logger::d),
            replyForInputClicks
                .map {
                    // Writing a reply needs sign-in; a signed-out user gets Comment.empty(), and
                    // the check below turns a comment that fails isValid into a login request.
                    if (authProvider.isSignInUser()) {
                        latestComment ?: Comment.empty()
                    } else {
                        Comment.empty()
                    }
                }
                .subscribe({
                    if (it.isValid()) {
                        goReplyPageSubject.onNext(Pair(it, true))
                    } else {
                        goLoginSubject.onNext(Unit)
                    }
                }, Logger::d),
            userClicks
                .flatMap {
                    latestComment?.let {
                        // A comment or author deleted by a user or an admin reports
                        // AppError.OfflineError instead of opening the user page. With no comment
                        // loaded, -1 is emitted.
                        if (it.user.deleted == UserRole.User ||
                            it.user.deleted == UserRole.Admin ||
                            it.deleted == UserRole.User ||
                            it.deleted == UserRole.Admin
                        ) {
                            // Observable.empty keeps goUserPage silent for this tap, so only
                            // errorSubject sees it.
                            errorSubject.onNext(AppError.OfflineError)
                            Observable.empty<Int>()
                        } else {
                            Observable.just(it.user.id)
                        }
                    } ?: Observable.just(-1)
                }.subscribe({ goUserPageSubject.onNext(it) }, Logger::d)
        )
    }

    /**
     * Builds a new row view on every call: the layout depends on whether the author is the current
     * user, it is inflated without a parent, and a fresh S3ImageView is added to fill fl_canvas,
     * so each emission on contentSubject is a separate view tree.
     */
    private fun Comment.createCommentView(): View {
        val commentTemplateRes = if (authProvider.isMe(user.id)) {
            R.layout.view_reply_my
        } else {
            R.layout.view_reply_other
        }

        val commentTemplate = LayoutInflater.from(context).inflate(
            commentTemplateRes,
            null,
            false
        )

        // Deleted comments show a localized notice here instead of their own content.
        commentTemplate.findViewById<TextView>(R.id.tv_preview).text =
            buildContentText(context, content, deleted)

        val imageView = S3ImageView(context)

        commentTemplate.findViewById<FrameLayout>(R.id.fl_canvas)
            .addView(imageView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        // A comment deleted by a user or an admin shows only the placeholder image; any other
        // comment loads thumbnailUrl with the same placeholder, circle-cropped through Glide
        // options.
        when (deleted) {
            UserRole.User, UserRole.Admin -> imageView.setImageUrl(
                null,
                R.drawable.no_img_comment
            )
            else -> imageView.setImageUrl(
                thumbnailUrl,
                R.drawable.no_img_comment,
                glideOptions = {
                it.apply(RequestOptions.circleCropTransform())
            })
        }

        return commentTemplate
    }

    /**
     * Returns plain content for a live comment; for a user or admin deletion it swaps in the
     * matching deletion string, tinted pinkish_grey.
     */
    private fun buildContentText(context: Context, content: String?, deleted: UserRole): Spannable {
        return when (deleted) {
            UserRole.User, UserRole.Admin -> {
                val content = when (deleted) {
                    UserRole.User -> context.getString(R.string.comment_deleted_by_user)
                    UserRole.Admin -> context.getString(R.string.comment_deleted_by_admin)
                    else -> null
                }

                // The span runs from 0 to length, so the whole notice is tinted;
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge untinted.
                SpannableString(content).apply {
                    setSpan(
                        ForegroundColorSpan(
                            context.getColor(R.color.pinkish_grey)
                        ),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            else -> SpannableString(content)
        }
    }

    /**
     * Each call returns a new object, but all of them forward into the same subjects, so any
     * instance drives the one set of chains in init.
     */
    override fun input() = object : CommentItemActions {
        override fun subscribeComment(commentId: Comment) {
            commentSubject.onNext(commentId)
        }

        // Triggers the repository fetch by id; the row stays empty until that fetch emits.
        override fun subscribeCommentById(i: Int) {
            commentIdSubject.onNext(i)
        }

        override fun clickReplyForInput() {
            replyForInputClicks.onNext(UiEventType.CLICK)
        }

        override fun clickReplyForDetail() {
            replyForDetailClicks.onNext(UiEventType.CLICK)
        }

        override fun clickUser() {
            userClicks.onNext(UiEventType.CLICK)
        }

        override fun clickItem() {
            itemClicks.onNext(UiEventType.CLICK)
        }

        override fun clickUnlikeComment() {
            unlikeClicks.onNext(UiEventType.CLICK)
        }

        override fun clickLikeComment() {
            likeClicks.onNext(UiEventType.CLICK)
        }

        // The Context passed here is the one used to build the delete confirmation dialog.
        override fun clickMore(param: Context) {
            moreClicks.onNext(param)
        }
    }

    /**
     * Exposes the subjects directly as Observables; since they do not replay, values emitted
     * before a subscription are lost to that subscriber.
     */
    override fun output() = object : CommentItemOutput {
        override fun goReplyPage(): Observable<Pair<Comment, Boolean>> = goReplyPageSubject

        override fun showAlertDialog(): Observable<AlertDialog> = alertDialogSubject

        override fun showMoreMenu(): Observable<BottomAlertDialog> = moreMenuSubject

        override fun goUserPage(): Observable<Int> = goUserPageSubject

        override fun voteState(): Observable<VoteState> = voteStateSubject

        override fun goLoginPage(): Observable<Unit> = goLoginSubject

        override fun enableMoreMenu(): Observable<Boolean> = enableMoreMenuSubject

        override fun enableVoteButtons(): Observable<Boolean> = enableVoteButtonsSubject

        override fun commentCount(): Observable<String> = commentCountSubject

        override fun voteScore(): Observable<String> = voteScoreSubject

        override fun content(): Observable<View> = contentSubject

        override fun nickName(): Observable<Spannable> = nicknameSubject

        override fun createAt(): Observable<String> = createAtSubject
    }
}

package kr.fenmenix.app.ui.post;

import android.app.AlertDialog;
import android.text.Spannable;
import android.view.View;

import e.a.b0;

import kotlin.h0;
import kotlin.p;

import kr.fenmenix.app.model.Comment;
import kr.fenmenix.app.model.VoteState;
import kr.fenmenix.app.core.ui.BottomAlertDialog;

/**
 * Streams one comment row observes. goUserPage emits an Integer and goReplyPage emits a Comment
 * with a Boolean, so the row can navigate without another lookup.
 */
public interface CommentItemOutput {

    public b0<AlertDialog> showAlertDialog();

    public b0<BottomAlertDialog> showMoreMenu();

    public b0<Spannable> nickName();

    public b0<String> createAt();

    public b0<View> content();

    public b0<String> voteScore();

    public b0<Boolean> enableVoteButtons();

    public b0<VoteState> voteState();

    public b0<Boolean> enableMoreMenu();

    public b0<p<Comment, Boolean>> goReplyPage();

    public b0<h0> goLoginPage();

    public b0<Integer> goUserPage();

    public b0<String> commentCount();
}

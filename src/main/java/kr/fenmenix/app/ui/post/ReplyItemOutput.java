package kr.fenmenix.app.ui.post;

import android.app.AlertDialog;
import android.text.Spannable;
import android.view.View;

import e.a.b0;

import kr.fenmenix.app.model.VoteState;
import kr.fenmenix.app.core.ui.BottomAlertDialog;

/**
 * Mirrors CommentItemOutput without reply navigation or comment count, and adds noSignInUser,
 * which emits an Integer.
 */
public interface ReplyItemOutput {

    public b0<AlertDialog> showAlertDialog();

    public b0<BottomAlertDialog> showMoreMenu();

    public b0<Spannable> nickName();

    public b0<String> createAt();

    public b0<View> content();

    public b0<String> voteScore();

    public b0<Boolean> enableVoteButtons();

    public b0<VoteState> voteState();

    public b0<Boolean> enableMoreMenu();

    public b0<Integer> noSignInUser();

    public b0<kotlin.h0> goLoginPage();

    public b0<Integer> goUserPage();
}

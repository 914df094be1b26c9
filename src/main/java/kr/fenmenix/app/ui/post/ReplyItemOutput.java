/*
 * Declares the streams for one reply item. It mirrors CommentItemOutput's dialog, nickname, time,
 * content, vote, menu, login and user page streams. It has no reply page or comment count streams
 * and adds an Integer noSignInUser stream.
 */
package kr.fenmenix.app.ui.post;

import android.app.AlertDialog;
import android.text.Spannable;
import android.view.View;

import io.reactivex.Observable;

import kr.fenmenix.app.model.VoteState;
import kr.fenmenix.app.core.ui.BottomAlertDialog;

public interface ReplyItemOutput {

    public Observable<AlertDialog> showAlertDialog();

    public Observable<BottomAlertDialog> showMoreMenu();

    public Observable<Spannable> nickName();

    public Observable<String> createAt();

    public Observable<View> content();

    public Observable<String> voteScore();

    public Observable<Boolean> enableVoteButtons();

    public Observable<VoteState> voteState();

    public Observable<Boolean> enableMoreMenu();

    public Observable<Integer> noSignInUser();

    public Observable<kotlin.Unit> goLoginPage();

    public Observable<Integer> goUserPage();
}

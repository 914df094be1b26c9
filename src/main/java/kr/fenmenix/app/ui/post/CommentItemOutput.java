/*
 * Declares the streams that describe one comment item: a styled nickname, the creation time as
 * text, the content as a ready-made View, vote score and state, enable flags for the vote buttons
 * and the more menu, dialogs, and navigation events. goReplyPage pairs the Comment with a Boolean,
 * goUserPage carries an Integer, and goLoginPage carries only Unit.
 */
package kr.fenmenix.app.ui.post;

import android.app.AlertDialog;
import android.text.Spannable;
import android.view.View;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.Pair;

import kr.fenmenix.app.model.Comment;
import kr.fenmenix.app.model.VoteState;
import kr.fenmenix.app.core.ui.BottomAlertDialog;

public interface CommentItemOutput {

    public Observable<AlertDialog> showAlertDialog();

    public Observable<BottomAlertDialog> showMoreMenu();

    public Observable<Spannable> nickName();

    public Observable<String> createAt();

    public Observable<View> content();

    public Observable<String> voteScore();

    public Observable<Boolean> enableVoteButtons();

    public Observable<VoteState> voteState();

    public Observable<Boolean> enableMoreMenu();

    public Observable<Pair<Comment, Boolean>> goReplyPage();

    public Observable<Unit> goLoginPage();

    public Observable<Integer> goUserPage();

    public Observable<String> commentCount();
}

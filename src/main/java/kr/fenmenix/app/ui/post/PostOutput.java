/*
 * Declares the post streams: comment items as PostDetailListAdapter.ItemData lists, where items
 * pairs the list with an Integer and nextCommentList carries only a list. It also declares vote
 * score and state, dialogs, the Post for the share and play views, and navigation events.
 * commentCount pairs two Integers, while isDeletePost, goBackPage and goLoginPage carry only Unit.
 */
package kr.fenmenix.app.ui.post;

import android.app.AlertDialog;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.Pair;

import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.VoteState;
import kr.fenmenix.app.core.ui.BottomAlertDialog;

public interface PostOutput {

    public Observable<List<PostDetailListAdapter.ItemData>> nextCommentList();

    public Observable<Pair<List<PostDetailListAdapter.ItemData>, Integer>> items();

    public Observable<AlertDialog> showAlertDialog();

    public Observable<String> showCommentInputDialog();

    public Observable<Post> showShareDialog();

    public Observable<Post> showPlayPostView();

    public Observable<String> voteScore();

    public Observable<VoteState> voteState();

    public Observable<BottomAlertDialog> showMoreMenu();

    public Observable<Unit> goLoginPage();

    public Observable<Boolean> enableVoteButtons();

    public Observable<Unit> isDeletePost();

    public Observable<Unit> goBackPage();

    public Observable<Integer> goUserPage();

    public Observable<Pair<Integer, Integer>> commentCount();
}

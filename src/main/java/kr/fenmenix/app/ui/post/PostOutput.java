package kr.fenmenix.app.ui.post;

import android.app.AlertDialog;

import e.a.b0;

import java.util.List;

import kotlin.h0;
import kotlin.p;

import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.VoteState;
import kr.fenmenix.app.core.ui.BottomAlertDialog;

public interface PostOutput {

    /**
     * Unlike items, this carries only a list with no Integer, so later comment pages arrive
     * without that number.
     */
    public b0<List<PostDetailListAdapter.ItemData>> nextCommentList();

    /**
     * The list and the Integer arrive together in one emission, so a view never sees one without
     * the other.
     */
    public b0<p<List<PostDetailListAdapter.ItemData>, Integer>> items();

    public b0<AlertDialog> showAlertDialog();

    public b0<String> showCommentInputDialog();

    public b0<Post> showShareDialog();

    public b0<Post> showPlayPostView();

    public b0<String> voteScore();

    public b0<VoteState> voteState();

    public b0<BottomAlertDialog> showMoreMenu();

    public b0<h0> goLoginPage();

    public b0<Boolean> enableVoteButtons();

    public b0<h0> isDeletePost();

    public b0<h0> goBackPage();

    public b0<Integer> goUserPage();
}

/*
 * Streams a user post list observes: the posts, a list of integers after removal, and alert
 * dialogs to show.
 */
package kr.fenmenix.app.ui.userinfo;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.core.ui.MessageDialog;

public interface UserPostListOutputs {
    Observable<List<Post>> postList();

    Observable<List<Integer>> removePostList();

    Observable<MessageDialog> showAlertDialog();
}

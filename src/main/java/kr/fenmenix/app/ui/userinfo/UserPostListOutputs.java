package kr.fenmenix.app.ui.userinfo;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.core.ui.MessageDialog;

/**
 * removePostList emits Integer lists, not Post objects as deletePostList takes.
 */
public interface UserPostListOutputs {
    b0<List<Post>> postList();

    b0<List<Integer>> removePostList();

    b0<MessageDialog> showAlertDialog();
}

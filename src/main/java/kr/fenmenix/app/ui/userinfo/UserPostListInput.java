/*
 * Commands to load a user's posts or delete the selected ones.
 */
package kr.fenmenix.app.ui.userinfo;

import java.util.List;

import kr.fenmenix.app.model.Post;

public interface UserPostListInput {

    void deletePostList(List<Post> selectedPostList);

    void loadPostList();
}

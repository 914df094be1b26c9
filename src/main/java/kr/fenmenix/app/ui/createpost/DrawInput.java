/*
 * Declares drawing-screen calls that take a cut number, a next click, a CreateMode with a Post
 * result, and a Post.
 */
package kr.fenmenix.app.ui.createpost;

import kr.fenmenix.app.model.Post;

import org.jetbrains.annotations.NotNull;

public interface DrawInput {

  void clickDrawImage(int cutNumber);

  void clickNext();

  void drop(@NotNull CreatePostActivity.CreateMode mode, @NotNull Post result);

  void bindPost(Post post);
}

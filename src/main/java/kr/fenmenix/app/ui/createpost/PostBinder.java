/*
 * Declares a single callback that receives a CreateMode, a Post and its PostType together.
 */
package kr.fenmenix.app.ui.createpost;

import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.PostType;

import org.jetbrains.annotations.NotNull;

/**
 * Post 데이터를 바인딩 하는 Interface
 */
public interface PostBinder {

  void bindPost(@NotNull CreatePostActivity.CreateMode mode, @NotNull Post post, @NotNull PostType postType);
}

package kr.fenmenix.app.ui.createpost;

import org.jetbrains.annotations.NotNull;

/**
 * Inputs of the create-post host: the post to edit, and dropping a temp-saved one.
 */
public interface CreatePostInput extends PostBinder {

  void dropTempSavedPost(@NotNull CreatePostActivity.CreateMode mode);
}

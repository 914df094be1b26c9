/*
 * Declares post-form calls: an Integer with a Post to bind, title and tag text, temp save and
 * share with a CreateMode, and back.
 */
package kr.fenmenix.app.ui.createpost;

import kr.fenmenix.app.model.Post;

import org.jetbrains.annotations.NotNull;

public interface PostInput {

  void bindPost(int input, @NotNull Post result);

  void title(@NotNull String input);

  void tags(@NotNull String input);

  void tempSave(@NotNull CreatePostActivity.CreateMode input);

  void share(@NotNull CreatePostActivity.CreateMode input);

  void back();
}

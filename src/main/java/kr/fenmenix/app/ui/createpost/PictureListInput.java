/*
 * Declares picture-list calls: a tap with its View and path, a next-page request, and a bind-all
 * request.
 */
package kr.fenmenix.app.ui.createpost;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface PictureListInput {

  void clickPicture(@NotNull View view, @NotNull String path);

  void requestNextPictures();

  void bindAllPicture();
}

/*
 * Declares the calls PictureSelectViewModel forwards: album names for pictures or albums, and a
 * tapped View with its path.
 */
package kr.fenmenix.app.ui.createpost;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface PictureSelectInput {

  void bindPicture(@NotNull String param);

  void clickPicture(@NotNull View view, @NotNull String param);

  void bindAlbumPicture(@NotNull String param);
}

/*
 * Declares crop-screen calls: one takes an image path, and one takes a SimpleCropView
 * CropImageView.
 */
package kr.fenmenix.app.ui.createpost;

import com.isseiaoki.simplecropview.CropImageView;

import org.jetbrains.annotations.NotNull;

public interface CropInput {

  void bindPicture(@NotNull String path);

  void clickComplete(@NotNull CropImageView croppedView);
}

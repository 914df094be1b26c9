package kr.fenmenix.app.ui.createpost;

import android.net.Uri;

import e.a.b0;

/**
 * Streams for the crop page: the picture to show and a finishing Uri.
 */
public interface CropOutput {

  b0<String> picture();

  b0<Uri> finish();
}

/*
 * Declares the crop screen's streams: a picture path string and a finishing Uri.
 */
package kr.fenmenix.app.ui.createpost;

import android.net.Uri;

import io.reactivex.Observable;

public interface CropOutput {

  Observable<String> picture();

  Observable<Uri> finish();
}

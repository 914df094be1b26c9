/*
 * Declares streams for a cut image view. They carry a Uri to show, a Unit clear signal, Boolean
 * visibility flags, the Cut to display, and Integer navigation events.
 */
package kr.fenmenix.app.ui.createpost;

import android.net.Uri;

import io.reactivex.Observable;

import kotlin.Unit;

import kr.fenmenix.app.model.Cut;

public interface ImageViewOutput {

    Observable<Uri> cutImage();

    Observable<Unit> clearImageView();

    Observable<Integer> goDrawImagePage();

    Observable<Boolean> visibleClearButton();

    Observable<Boolean> visibleImageView();

    Observable<Cut> displayCut();

    Observable<Integer> goUploadImagePage();
}

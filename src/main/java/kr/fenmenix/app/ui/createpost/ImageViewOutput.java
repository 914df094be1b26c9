package kr.fenmenix.app.ui.createpost;

import android.net.Uri;

import e.a.b0;

import kotlin.Unit;

/**
 * Streams that drive the image view; Unit values only signal events.
 */
public interface ImageViewOutput {

    b0<Uri> cutImage();

    b0<Unit> clearImageView();

    b0<Integer> goDrawImagePage();

    b0<Boolean> visibleClearButton();

    b0<Boolean> visibleImageView();
}

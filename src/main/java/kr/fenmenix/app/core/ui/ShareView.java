package kr.fenmenix.app.core.ui;

import android.content.Intent;

import e.a.b0;

/**
 * Streams a share screen observes for download, export and share progress.
 */
public interface ShareView {
    b0<Boolean> showDownloadProgress();

    b0<Float> exportProgress();

    b0<Boolean> enableDownloadPostMovieButton();

    b0<Intent> shareAction();

    b0<String> completeShare();

    b0<String> completeCopyLink();
}

/*
 * Streams a share screen observes: download progress visibility, export progress, the download
 * button state, a share Intent to launch, and completion messages for sharing and for link
 * copying.
 */
package kr.fenmenix.app.core.ui;

import android.content.Intent;

import io.reactivex.Observable;

public interface ShareView {
    Observable<Boolean> showDownloadProgress();

    Observable<Float> exportProgress();

    Observable<Boolean> enableDownloadPostMovieButton();

    Observable<Intent> shareAction();

    Observable<String> completeShare();

    Observable<String> completeCopyLink();
}

/*
 * Declares three Observable<String> streams: cutImageUrl, cutName and cutDescription.
 */
package kr.fenmenix.app.t3.ui.feed;

import io.reactivex.Observable;

public interface PostImageUrlCutter {
    Observable<String> cutImageUrl();

    Observable<String> cutName();

    Observable<String> cutDescription();
}

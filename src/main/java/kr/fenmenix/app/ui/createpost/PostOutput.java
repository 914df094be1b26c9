/*
 * Declares post-form streams: loading message text, Unit signals to finish or go back, title and
 * tag text, enabled flags, and an Integer for the detail page.
 */
package kr.fenmenix.app.ui.createpost;

import io.reactivex.Observable;

import kotlin.Unit;

public interface PostOutput {

  Observable<String> showLoadingViewWithMessage();

  Observable<Unit> finish();

  Observable<String> displayTitle();

  Observable<String> displayTags();

  Observable<Boolean> enableAllInputs();

  Observable<Boolean> enableShareButton();

  Observable<Integer> goPostDetailPage();

  Observable<Unit> goBackPage(); //이전 작업으로 돌아갑니다.
}

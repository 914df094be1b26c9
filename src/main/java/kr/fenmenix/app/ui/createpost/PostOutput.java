package kr.fenmenix.app.ui.createpost;

import e.a.b0;

import kotlin.Unit;

/**
 * Streams for the publish page; Unit values only mark an event.
 */
public interface PostOutput {

  b0<String> showLoadingViewWithMessage();

  b0<Unit> finish();

  b0<String> displayTitle();

  b0<String> displayTags();

  b0<Boolean> enableAllInputs();

  b0<Boolean> enableShareButton();

  b0<Integer> goPostDetailPage();

  b0<Unit> goBackPage(); //이전 작업으로 돌아갑니다.
}

/*
 * Lets a view start the notice list and request further pages.
 */
package kr.fenmenix.app.t3.ui.more.notice;

public interface NoticeListInput {
  void bindView();

  void requestNextNoticeList();
}

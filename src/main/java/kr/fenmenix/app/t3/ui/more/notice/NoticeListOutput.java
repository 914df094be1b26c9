/*
 * Streams the view observes: the first notice page and each later page.
 */
package kr.fenmenix.app.t3.ui.more.notice;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.Notice;

public interface NoticeListOutput {
  Observable<List<Notice>> nextNoticeList();

  Observable<List<Notice>> noticeList();
}

package kr.fenmenix.app.t3.ui.more.notice;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.model.Notice;

/**
 * noticeList carries a whole first page; nextNoticeList carries each later page's rows.
 */
public interface NoticeListOutput {
  b0<List<Notice>> nextNoticeList();

  b0<List<Notice>> noticeList();
}

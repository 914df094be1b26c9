/*
 * Lets a view hand over the notice whose detail it shows.
 */
package kr.fenmenix.app.t3.ui.more.notice;

import kr.fenmenix.app.model.Notice;

public interface NoticeDetailInput {
  void bindView(Notice param);
}

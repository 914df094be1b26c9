/*
 * Title, formatted date and body text of the shown notice.
 */
package kr.fenmenix.app.t3.ui.more.notice;

import io.reactivex.Observable;

public interface NoticeDetailOutput {
  Observable<String> date();

  Observable<String> description();

  Observable<String> title();
}

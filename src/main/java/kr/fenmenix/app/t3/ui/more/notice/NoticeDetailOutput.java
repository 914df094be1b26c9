package kr.fenmenix.app.t3.ui.more.notice;

import e.a.b0;

/**
 * Text of the shown notice; the date is formatted by DateUtils.toYYYYMMDD.
 */
public interface NoticeDetailOutput {
  b0<String> date();

  b0<String> description();

  b0<String> title();
}

/*
 * Streams the view observes: the first FAQ page and each later page.
 */
package kr.fenmenix.app.t3.ui.more.faq;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.Faq;

public interface FaqOutput {
  Observable<List<Faq>> faqList();

  Observable<List<Faq>> nextFaqList();
}

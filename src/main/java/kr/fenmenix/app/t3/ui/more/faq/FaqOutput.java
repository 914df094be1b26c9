package kr.fenmenix.app.t3.ui.more.faq;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.model.Faq;

/**
 * faqList carries a whole first page; nextFaqList carries each later page's rows.
 */
public interface FaqOutput {
  b0<List<Faq>> faqList();

  b0<List<Faq>> nextFaqList();
}

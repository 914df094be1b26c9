/*
 * Lets a view start the FAQ list and request further pages.
 */
package kr.fenmenix.app.t3.ui.more.faq;

public interface FaqInput {
  void bindView();

  void requestNextList();
}

/*
 * Term screen inputs: bind the view with a code string, then request further lists.
 */
package kr.fenmenix.app.t3.ui.more.term;

public interface TermView {
    void bindView(String code);
    void requestNextList();
}

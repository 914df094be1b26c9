/*
 * Declares search-box actions: submitting a query and clearing the entered text.
 */
package kr.fenmenix.app.t3.ui.search;

public interface SearchInputActions {

    public void query(String query);

    public void clickClearText();
}

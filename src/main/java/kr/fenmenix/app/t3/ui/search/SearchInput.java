/*
 * Declares a single entry point for submitting a search query string.
 */
package kr.fenmenix.app.t3.ui.search;

public interface SearchInput {

    public void query(String query);
}

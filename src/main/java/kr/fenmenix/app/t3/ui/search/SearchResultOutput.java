package kr.fenmenix.app.t3.ui.search;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.model.User2;

/**
 * Users and tags arrive on separate streams. showResultPage carries an Integer rather than a flag.
 */
public interface SearchResultOutput {

    public b0<List<User2>> resultUsers();

    public b0<List<String>> resultTags();

    public b0<Integer> showResultPage();
}

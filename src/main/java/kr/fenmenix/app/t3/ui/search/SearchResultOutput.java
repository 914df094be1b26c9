/*
 * Declares the search result streams: a list of users, a list of tags, and an Integer stream for
 * showResultPage.
 */
package kr.fenmenix.app.t3.ui.search;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.User2;

public interface SearchResultOutput {

    public Observable<List<User2>> resultUsers();

    public Observable<List<String>> resultTags();

    public Observable<Integer> showResultPage();
}

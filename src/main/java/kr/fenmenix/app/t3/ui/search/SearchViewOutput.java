/*
 * Declares search view streams: Unit events for clearText and finish, and a Boolean
 * showSearchPage.
 */
package kr.fenmenix.app.t3.ui.search;

import io.reactivex.Observable;

import kotlin.Unit;

public interface SearchViewOutput {

    public Observable<Unit> clearText();

    public Observable<Unit> finish();

    public Observable<Boolean> showSearchPage();
}

/*
 * Navigation event streams. The home, store and finish streams carry Unit, the user and post pages
 * carry an Integer, comment detail carries a pair of Integers and inbox carries a Boolean.
 */
package kr.fenmenix.app.core.ui.auth;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Unit;

public interface AuthNavigator {

    Observable<Unit> finish();

    Observable<Unit> goHomePage();

    Observable<Unit> goStorePage();

    Observable<Integer> goUserPage();

    Observable<Integer> goPostDetailPage();

    Observable<Pair<Integer, Integer>> goCommentDetailPage();

    Observable<Boolean> goInboxPage();
}

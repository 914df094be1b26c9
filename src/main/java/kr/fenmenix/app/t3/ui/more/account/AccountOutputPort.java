/*
 * Declares the streams the account screen reads: displayed account text and navigation signals to
 * the login and edit pages.
 */
package kr.fenmenix.app.t3.ui.more.account;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Unit;

public interface AccountOutputPort {
    Observable<String> userId();

    Observable<String> loginAccount();

    Observable<String> userBirthAndGender();

    Observable<Unit> goLoginPage();

    Observable<Pair<String, Integer>> goEditMoreInfoPage();
}

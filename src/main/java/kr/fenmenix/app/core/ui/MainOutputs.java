/*
 * Navigation streams a screen subscribes to, one per menu plus login; only goMyMenu carries a
 * value, a Bundle, and the others emit Unit.
 */
package kr.fenmenix.app.core.ui;

import android.os.Bundle;

import io.reactivex.Observable;

import kotlin.Unit;

public interface MainOutputs {

    Observable<Unit> goCreativeMenu();

    Observable<Unit> goLoginPage();

    Observable<Bundle> goMyMenu();

    Observable<Unit> goFeedMenu();

    Observable<Unit> goCurationMenu();

    Observable<Unit> goSearchMenu();
}

/*
 * Streams a menu screen observes: block lists, an alarm badge flag, a popup banner, and Unit-only
 * signals that open the login or inbox page.
 */
package kr.fenmenix.app.t3.ui.home;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

import kr.fenmenix.app.model.Banner;
import kr.fenmenix.app.model.Block;

public interface MenuOutput {
    Observable<List<Block>> blockList();

    Observable<Boolean> refreshAlarmBadge();

    Observable<Banner> popupBanner();

    Observable<Unit> goLoginPage();

    Observable<Unit> goInboxPage();
}

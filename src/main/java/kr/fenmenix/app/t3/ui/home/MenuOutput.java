package kr.fenmenix.app.t3.ui.home;

import e.a.b0;

import java.util.List;

import kotlin.Unit;

import kr.fenmenix.app.model.Banner;
import kr.fenmenix.app.model.Block;

/**
 * Streams the home screen observes; the Unit streams are navigation signals.
 */
public interface MenuOutput {
    b0<List<Block>> blockList();

    b0<Boolean> refreshAlarmBadge();

    b0<Banner> popupBanner();

    b0<Unit> goLoginPage();

    b0<Unit> goInboxPage();
}

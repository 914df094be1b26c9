package kr.fenmenix.app.core.ui;

import android.os.Bundle;

import e.a.b0;

import kotlin.Unit;

/**
 * Navigation events. The creative and my menus emit goLoginPage instead when the user is signed
 * out.
 */
public interface MainOutputs {

    b0<Unit> goCreativeMenu();

    b0<Unit> goLoginPage();

    b0<Bundle> goMyMenu();

    b0<Unit> goFeedMenu();

    b0<Unit> goCurationMenu();

    b0<Unit> goSearchMenu();
}

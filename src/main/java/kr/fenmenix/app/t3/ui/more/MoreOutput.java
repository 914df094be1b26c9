package kr.fenmenix.app.t3.ui.more;

import e.a.b0;

import kotlin.Unit;

/**
 * point and cash carry formatted display strings; goStorePage carries only a signal.
 */
public interface MoreOutput {
    b0<String> point();

    b0<String> cash();

    b0<Unit> goStorePage();
}

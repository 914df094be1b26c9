/*
 * Output streams of MoreViewModel2: formatted point and cash strings plus a Unit store-page
 * signal.
 */
package kr.fenmenix.app.t3.ui.more;

import io.reactivex.Observable;

import kotlin.Unit;

public interface MoreOutput {
    Observable<String> point();

    Observable<String> cash();

    Observable<Unit> goStorePage();
}

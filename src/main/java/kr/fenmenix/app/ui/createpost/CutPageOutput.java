/*
 * Declares two navigation streams: an Integer pair and a single Integer.
 */
package kr.fenmenix.app.ui.createpost;

import io.reactivex.Observable;

import kotlin.Pair;

public interface CutPageOutput {
    Observable<Pair<Integer, Integer>> goDrawCutPage();

    Observable<Integer> goEditCutPage();
}

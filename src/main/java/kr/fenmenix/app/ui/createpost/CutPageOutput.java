package kr.fenmenix.app.ui.createpost;

import e.a.b0;

import kotlin.Pair;

/**
 * Navigation streams to the cut drawing and cut editing pages.
 */
public interface CutPageOutput {
    b0<Pair<Integer, Integer>> goDrawCutPage();

    b0<Integer> goEditCutPage();
}

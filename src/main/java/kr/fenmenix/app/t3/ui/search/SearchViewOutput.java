package kr.fenmenix.app.t3.ui.search;

import e.a.b0;

import kotlin.h0;

/**
 * showSearchPage is the only stream here with a Boolean payload.
 */
public interface SearchViewOutput {

    public b0<h0> clearText();

    public b0<h0> finish();

    public b0<Boolean> showSearchPage();
}

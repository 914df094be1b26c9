/*
 * Streams a tag creative-menu screen observes: first and next pages of list items, navigation
 * targets and whether to show the empty view.
 */
package kr.fenmenix.app.post.ui.tag;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

public interface TagCreativeMenuOutputs {
    Observable<List<Object>> postList();
    Observable<List<Object>> nextPostList();
    Observable<String> goCreativeMenu();
    Observable<Unit> goLoginPage();
    Observable<Boolean> showEmptyView();
}

/*
 * Streams for a simpler tag list: untyped item pages, the post chosen for the creative menu, login
 * navigation and empty-view state.
 */
package kr.fenmenix.app.post.ui.tag;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

import kr.fenmenix.app.model.Post;

public interface TagPostListSimpleOutputs {
    Observable<List<Object>> postList();
    Observable<List<Object>> nextPostList();
    Observable<Post> goCreativeMenu();
    Observable<Unit> goLoginPage();
    Observable<Boolean> showEmptyView();
}

/*
 * Streams a tag post list view observes: pages of posts, the tag's total count text, navigation
 * events, empty-view state, the current order label and order menu entries.
 */
package kr.fenmenix.app.post.ui.tag;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Triple;

import kr.fenmenix.app.model.Post;

public interface TagPostListOutputs {
    Observable<List<Post>> postList();
    Observable<List<Post>> nextPostList();
    Observable<String> totalTagCount();
    Observable<String> goCreativeMenu();
    Observable<Unit> goLoginPage();
    Observable<Boolean> showEmptyView();
    Observable<String> orderText();
    /**
     * Each menu entry is a Triple of two integers and the action to run when that entry is chosen.
     */
    Observable<List<Triple<Integer, Integer, Function0<Unit>>>> showOrderByMenu();
}

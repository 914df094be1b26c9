package kr.fenmenix.app.post.ui.tag;

import e.a.b0;

import java.util.List;

import kotlin.h0;
import kotlin.q0.c.a_2;
import kotlin.u;

import kr.fenmenix.app.model.Post;

/**
 * Streams observed by the tag post list screen. totalTagCount and orderText arrive as ready
 * strings.
 */
public interface TagPostListOutputs {
    b0<List<Post>> postList();
    b0<List<Post>> nextPostList();
    b0<String> totalTagCount();
    b0<String> goCreativeMenu();
    b0<h0> goLoginPage();
    b0<Boolean> showEmptyView();
    b0<String> orderText();
    b0<List<u<Integer, Integer, a_2<h0>>>> showOrderByMenu();
}

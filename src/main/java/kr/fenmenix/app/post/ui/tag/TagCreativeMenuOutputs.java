package kr.fenmenix.app.post.ui.tag;

import e.a.b0;

import java.util.List;

import kotlin.h0;

/**
 * Same as TagPostListSimpleOutputs, except that goCreativeMenu emits a String, not a Post.
 */
public interface TagCreativeMenuOutputs {
    b0<List<Object>> postList();
    b0<List<Object>> nextPostList();
    b0<String> goCreativeMenu();
    b0<h0> goLoginPage();
    b0<Boolean> showEmptyView();
}

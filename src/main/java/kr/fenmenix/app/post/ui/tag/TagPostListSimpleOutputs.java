package kr.fenmenix.app.post.ui.tag;

import e.a.b0;

import java.util.List;

import kotlin.h0;

import kr.fenmenix.app.model.Post;

/**
 * List items are typed Object. goCreativeMenu emits the Post itself.
 */
public interface TagPostListSimpleOutputs {
    b0<List<Object>> postList();
    b0<List<Object>> nextPostList();
    b0<Post> goCreativeMenu();
    b0<h0> goLoginPage();
    b0<Boolean> showEmptyView();
}

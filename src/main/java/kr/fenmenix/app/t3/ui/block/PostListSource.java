package kr.fenmenix.app.t3.ui.block;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.model.Post;

/**
 * Supplies the posts to show, as a stream of whole lists.
 */
public interface PostListSource {
    b0<List<Post>> postList();
}

package kr.fenmenix.app.t3.ui.feed;

import e.a.b0;

import java.util.List;

import kr.fenmenix.app.model.Post;

/**
 * Supplies the first post list and, on each call, the next batch.
 */
public interface PostListSource {
    b0<List<Post>> postList();

    b0<List<Post>> nextPostList();
}

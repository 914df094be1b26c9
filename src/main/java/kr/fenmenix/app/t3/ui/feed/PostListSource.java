/*
 * Contract for two Observable streams that each emit lists of Post objects.
 */
package kr.fenmenix.app.t3.ui.feed;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.Post;

public interface PostListSource {
    Observable<List<Post>> postList();

    Observable<List<Post>> nextPostList();
}

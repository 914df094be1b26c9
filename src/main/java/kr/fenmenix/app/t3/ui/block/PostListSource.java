/*
 * Exposes a stream of post lists for an observer to render.
 */
package kr.fenmenix.app.t3.ui.block;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.Post;

public interface PostListSource {
    Observable<List<Post>> postList();
}

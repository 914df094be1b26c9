package kr.fenmenix.app.t3.ui.block;

import io.reactivex.Observable;

import java.util.List;

import kr.fenmenix.app.model.Post;

/**
 * Output exposing the post list stream and the empty-view flag. Each list emission is a whole
 * list, not a single post.
 */
public interface PostListOutput {

    Observable<List<Post>> postList();

    Observable<Boolean> showEmptyView();
}

/*
 * Streams for one post row in a user's list: vote state and score, title, tags, thumbnail and the
 * post to open.
 */
package kr.fenmenix.app.ui.userinfo;

import io.reactivex.Observable;

import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.VoteState;

public interface UserPostItemOutputs {
    Observable<VoteState> voteState();

    Observable<String> voteScore();

    Observable<String> title();

    Observable<String> tags();

    Observable<String> postThumbnail();

    Observable<Post> goDetailActivity();
}

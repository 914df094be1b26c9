package kr.fenmenix.app.ui.userinfo;

import e.a.b0;

import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.VoteState;

/**
 * voteScore arrives as a String. goDetailActivity emits the whole Post, not an id.
 */
public interface UserPostItemOutputs {
    b0<VoteState> voteState();

    b0<String> voteScore();

    b0<String> title();

    b0<String> tags();

    b0<String> postThumbnail();

    b0<Post> goDetailActivity();
}

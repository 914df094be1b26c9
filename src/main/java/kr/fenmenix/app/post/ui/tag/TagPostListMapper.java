package kr.fenmenix.app.post.ui.tag;

import e.a.g1.b_2;
import e.a.w0.o;

import kotlin.q0.d.l0;

import kr.fenmenix.app.t3.api.PostApi;

/**
 * Forwards each value, cast to String, with the captured state to
 * TagPostViewModel3.openRecentPosts. A non-String value throws ClassCastException.
 */
public final class TagPostListMapper implements o {
    public final TagPostViewModel3 presenter;

    public final PostApi postRepository;

    public final l0 latestParam;

    public final l0 latestPost;

    public final b_2 subject;

    /**
     * The order is latestPost, then latestParam, the reverse of TagPostPageMapper.
     */
    public TagPostListMapper(l0 latestPost, l0 latestParam, TagPostViewModel3 presenter,
                      b_2 pageRequestSubject, PostApi postRepository) {

        this.latestPost = latestPost;

        this.latestParam = latestParam;

        this.presenter = presenter;

        this.subject = pageRequestSubject;

        this.postRepository = postRepository;
    }

    @Override
    public final Object apply(Object it) {
        return TagPostViewModel3.openRecentPosts(this.latestPost, this.latestParam, this.presenter, this.subject, this.postRepository, (String) it);
    }
}

package kr.fenmenix.app.post.ui.tag;

import e.a.g1.b_2;
import e.a.w0.o;

import kotlin.p;
import kotlin.q0.d.l0;

import kr.fenmenix.app.t3.api.PostApi;

/**
 * Forwards each value, cast to p, with the captured state to
 * TagPostViewModel.createLatestPostsSource. A value of another type throws ClassCastException.
 */
public final class TagPostPageMapper implements o {
    public final TagPostViewModel firstPresenter;
    public final l0 thirdState;
    public final b_2 subject;

    public final PostApi postRepository;

    public final l0 latestPost;

    public final l0 latestParam;

    /**
     * latestParam comes before latestPost here. Both are l0, so swapping them still compiles.
     */
    public TagPostPageMapper(l0 latestParam, l0 latestPost, l0 thirdState,
                      TagPostViewModel firstPresenter,
                      b_2 subject, PostApi postRepository) {
        this.latestParam = latestParam;

        this.latestPost = latestPost;

        this.thirdState = thirdState;

        this.firstPresenter = firstPresenter;

        this.subject = subject;

        this.postRepository = postRepository;
    }

    @Override
    public final Object apply(Object it) {
        return TagPostViewModel.createLatestPostsSource(this.latestParam, this.latestPost, this.thirdState, this.firstPresenter, this.subject, this.postRepository, (p) it);
    }
}

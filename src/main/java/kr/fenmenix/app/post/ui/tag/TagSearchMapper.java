package kr.fenmenix.app.post.ui.tag;

import e.a.g1.b_2;
import e.a.w0.o;

import kotlin.q0.d.l0;

import kr.fenmenix.app.t3.api.PostApi;

/**
 * Holds the state captured at construction and passes it with each tag to loadRecentTag.
 */
public final class TagSearchMapper implements o {

    public final l0 primaryTag;
    public final l0 secondaryTag;
    public final TagPostListViewModel tagQuery;
    public final b_2 tagSubject;
    public final PostApi tagRepository;

    public TagSearchMapper(final l0 primaryTag,
                    final l0 secondaryTag,
                    final TagPostListViewModel tagQuery,
                    final b_2 tagSubject,
                    final PostApi tagRepository) {
        this.primaryTag = primaryTag;
        this.secondaryTag = secondaryTag;
        this.tagQuery = tagQuery;
        this.tagSubject = tagSubject;
        this.tagRepository = tagRepository;
    }

    @Override
    public final Object apply(Object tag) {
        // Input must be a String; any other type throws ClassCastException here.
        return TagPostListViewModel.loadRecentTag(this.primaryTag, this.secondaryTag, this.tagQuery, this.tagSubject, this.tagRepository, (String) tag);
    }
}

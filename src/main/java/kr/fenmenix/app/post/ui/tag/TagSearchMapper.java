/*
 * Passes each incoming tag to the static TagPostListViewModel.loadRecentTag, along with the five
 * references captured at construction, and returns its result unchanged. The two ObjectRef fields
 * are mutable holders, so state written through them is shared with whoever created this mapper.
 * The input is cast to String, so a non-String item throws ClassCastException.
 */
package kr.fenmenix.app.post.ui.tag;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.t3.api.PostApi;

public final class TagSearchMapper implements Function {

    public final Ref.ObjectRef primaryTag;
    public final Ref.ObjectRef secondaryTag;
    public final TagPostListViewModel tagQuery;
    public final PublishSubject tagSubject;
    public final PostApi tagRepository;

    public TagSearchMapper(final Ref.ObjectRef primaryTag,
                    final Ref.ObjectRef secondaryTag,
                    final TagPostListViewModel tagQuery,
                    final PublishSubject tagSubject,
                    final PostApi tagRepository) {
        this.primaryTag = primaryTag;
        this.secondaryTag = secondaryTag;
        this.tagQuery = tagQuery;
        this.tagSubject = tagSubject;
        this.tagRepository = tagRepository;
    }

    @Override
    public final Object apply(Object tag) {
        return TagPostListViewModel.loadRecentTag(this.primaryTag, this.secondaryTag, this.tagQuery, this.tagSubject, this.tagRepository, (String) tag);
    }
}

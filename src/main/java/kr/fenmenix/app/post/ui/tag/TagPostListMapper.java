/*
 * Adapts an RxJava Function so that each emitted String is handed, with the captured holders,
 * subject and PostApi, to TagPostViewModel3.openRecentPosts, whose return value becomes the mapped
 * value. The Ref.ObjectRef fields are shared holders, so the view model that builds this mapper
 * and the static method see the same latest post and latest parameter instances.
 */
package kr.fenmenix.app.post.ui.tag;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.t3.api.PostApi;

public final class TagPostListMapper implements Function {
    public final TagPostViewModel3 presenter;

    public final PostApi postRepository;

    /**
     * Passing the view model's own holder instances, not copies of their contents, is what keeps
     * both sides looking at the same value.
     */
    public final Ref.ObjectRef latestParam;

    public final Ref.ObjectRef latestPost;

    public final PublishSubject subject;

    public TagPostListMapper(Ref.ObjectRef latestPost, Ref.ObjectRef latestParam, TagPostViewModel3 presenter,
                      PublishSubject pageRequestSubject, PostApi postRepository) {

        this.latestPost = latestPost;

        this.latestParam = latestParam;

        this.presenter = presenter;

        this.subject = pageRequestSubject;

        this.postRepository = postRepository;
    }

    @Override
    public final Object apply(Object it) {
        // The cast means any non-String emission fails here with ClassCastException, which reaches
        // the stream's error path.
        return TagPostViewModel3.openRecentPosts(this.latestPost, this.latestParam, this.presenter, this.subject, this.postRepository, (String) it);
    }
}

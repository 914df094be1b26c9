/*
 * Adapts an RxJava Function that hands each emitted Pair, together with the captured holders,
 * subject and PostApi, to TagPostViewModel.createLatestPostsSource and returns its result as the
 * mapped value. The three Ref.ObjectRef fields are shared holders, so the view model that builds
 * this mapper and the static method work on the same latest parameter, latest post and third
 * state.
 */
package kr.fenmenix.app.post.ui.tag;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import kr.fenmenix.app.t3.api.PostApi;

public final class TagPostPageMapper implements Function {
    public final TagPostViewModel firstPresenter;
    public final Ref.ObjectRef thirdState;
    public final PublishSubject subject;

    public final PostApi postRepository;

    public final Ref.ObjectRef latestPost;

    public final Ref.ObjectRef latestParam;

    public TagPostPageMapper(Ref.ObjectRef latestParam, Ref.ObjectRef latestPost, Ref.ObjectRef thirdState,
                      TagPostViewModel firstPresenter,
                      PublishSubject subject, PostApi postRepository) {
        this.latestParam = latestParam;

        this.latestPost = latestPost;

        this.thirdState = thirdState;

        this.firstPresenter = firstPresenter;

        this.subject = subject;

        this.postRepository = postRepository;
    }

    @Override
    public final Object apply(Object it) {
        // Non-Pair input fails the cast; the argument order differs from the constructor's
        // parameter order, so it must be kept matched to createLatestPostsSource's parameter list,
        // not to the fields.
        return TagPostViewModel.createLatestPostsSource(this.latestParam, this.latestPost, this.thirdState, this.firstPresenter, this.subject, this.postRepository, (Pair) it);
    }
}

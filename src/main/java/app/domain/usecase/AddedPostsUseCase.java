/*
 * Streams Post values from PostApi.added() through ObservableUseCase, whose get() runs the work on
 * the io scheduler and delivers each item on ui.
 */
package app.domain.usecase;

import app.core.threading.SchedulerProvider;

import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.model.Post;

public final class AddedPostsUseCase extends ObservableUseCase<Post, String> {
    private final PostApi postRepository;

    @Override
    protected Observable<Post> buildUseCaseObservable(String params) {
        // The string is only null-checked and never reaches the repository, so any non-null value
        // yields the same stream.
        Intrinsics.checkNotNullParameter(params, "params");
        return postRepository.added();
    }

    public AddedPostsUseCase(
        PostApi postRepository,
        SchedulerProvider schedulersProvider) {

        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(postRepository, "postRepository");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        this.postRepository = postRepository;
    }
}

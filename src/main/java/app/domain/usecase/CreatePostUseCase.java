/*
 * Sends a Post to PostApi.create and emits the Post it returns, with the io and ui scheduling and
 * success logging added by SingleUseCase.get().
 */
package app.domain.usecase;

import app.core.threading.SchedulerProvider;

import app.usecase.SingleUseCase;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.t3.api.PostApi;
import kr.fenmenix.app.model.Post;

public final class CreatePostUseCase extends SingleUseCase<Post, Post> {
    private final PostApi postRepository;

    @Override
    protected Single<Post> buildUseCaseSingle(Post params) {
        // The Post is only null-checked and then passed on unchanged, with no other validation at
        // this layer.
        Intrinsics.checkNotNullParameter(params, "params");
        return postRepository.create(params);
    }

    public CreatePostUseCase(
        PostApi postRepository,
        SchedulerProvider schedulersProvider) {

        super(schedulersProvider);
        Intrinsics.checkNotNullParameter(postRepository, "postRepository");
        Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
        this.postRepository = postRepository;
    }
}

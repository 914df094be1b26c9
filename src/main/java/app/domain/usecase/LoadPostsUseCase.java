/*
 * Fetches one page of posts as a Single by handing the two values of the pair to PostApi.gets,
 * while SingleUseCase is given the scheduler provider.
 */
package app.domain.usecase;

import app.core.threading.SchedulerProvider;
import app.usecase.SingleUseCase;

import io.reactivex.Single;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.model.PagedResult;
import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.t3.api.PostApi;

public final class LoadPostsUseCase extends SingleUseCase<PagedResult<Post>, Pair<String, Integer>> {

  private final PostApi postRepository;

  public LoadPostsUseCase(final PostApi postRepository,
      final SchedulerProvider schedulersProvider) {
    super(schedulersProvider);
    Intrinsics.checkNotNullParameter(postRepository, "postRepository");
    Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
    this.postRepository = postRepository;
  }

  @Override protected Single<PagedResult<Post>> buildUseCaseSingle(final Pair<String, Integer> params) {
    Intrinsics.checkNotNullParameter(params, "params");
    // The pair's first value is the first argument and its second value the second; the third
    // argument is always true, so no caller can change it through this use case.
    return postRepository.gets(params.getFirst(), params.getSecond(), true);
  }
}

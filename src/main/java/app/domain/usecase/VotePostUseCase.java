/*
 * Sends a vote on one post through PostApi.vote and returns the updated Post. The pair's integer
 * and VoteState are passed on in that order.
 */
package app.domain.usecase;

import app.core.threading.SchedulerProvider;
import app.usecase.SingleUseCase;

import io.reactivex.Single;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.model.Post;
import kr.fenmenix.app.model.VoteState;
import kr.fenmenix.app.t3.api.PostApi;

public final class VotePostUseCase extends SingleUseCase<Post, Pair<Integer, VoteState>> {

  private final PostApi postRepository;

  public VotePostUseCase(final PostApi postRepository,
      final SchedulerProvider schedulersProvider) {
    super(schedulersProvider);
    Intrinsics.checkNotNullParameter(postRepository, "postRepository");
    Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
    this.postRepository = postRepository;
  }

  @Override protected Single<Post> buildUseCaseSingle(final Pair<Integer, VoteState> params) {
    Intrinsics.checkNotNullParameter(params, "params");
    // The values are passed without checks, so range rules and failures are left to PostApi, and
    // any error arrives through the returned Single.
    return postRepository.vote(params.getFirst(), params.getSecond());
  }
}

/*
 * Sends a vote on one comment and returns the updated Comment. It passes the pair's integer and
 * VoteState straight to BaseCrudApi.vote.
 */
package app.domain.usecase;

import app.core.threading.SchedulerProvider;
import app.usecase.SingleUseCase;

import io.reactivex.Single;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.model.Comment;
import kr.fenmenix.app.model.VoteState;
import kr.fenmenix.app.t3.api.BaseCrudApi;

public final class VoteCommentUseCase extends SingleUseCase<Comment, Pair<Integer, VoteState>> {

  private final BaseCrudApi commentRepository;

  public VoteCommentUseCase(final BaseCrudApi commentRepository,
      final SchedulerProvider schedulersProvider) {
    super(schedulersProvider);
    Intrinsics.checkNotNullParameter(commentRepository, "commentRepository");
    Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
    this.commentRepository = commentRepository;
  }

  @Override protected Single<Comment> buildUseCaseSingle(final Pair<Integer, VoteState> params) {
    Intrinsics.checkNotNullParameter(params, "params");
    // No check is made on the integer or the vote state here; whatever the pair holds goes to the
    // API unchanged, and any failure arrives as the Single's error.
    return commentRepository.vote(params.getFirst(), params.getSecond());
  }
}

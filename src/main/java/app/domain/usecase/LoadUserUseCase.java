/*
 * Answers any user request with an empty User2 instead of loading one, so the account API passed
 * in never takes part in the result.
 */
package app.domain.usecase;

import app.core.threading.SchedulerProvider;
import app.usecase.SingleUseCase;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import kr.fenmenix.app.model.User2;
import kr.fenmenix.app.t3.api.AccountApi;

public final class LoadUserUseCase extends SingleUseCase<User2, Integer> {
  /**
   * The account API is null-checked but never stored, so no call from this class can reach it.
   */
  public LoadUserUseCase(final AccountApi federatedAuthProvider,
      final SchedulerProvider schedulersProvider) {
    super(schedulersProvider);
    Intrinsics.checkNotNullParameter(federatedAuthProvider, "federatedAuthProvider");
    Intrinsics.checkNotNullParameter(schedulersProvider, "schedulersProvider");
  }

  @Override protected Single<User2> buildUseCaseSingle(Integer userId) {
    // A null id throws NullPointerException here when it is unboxed to int, before any empty user
    // is built.
    return loadEmptyUser(userId);
  }

  // The id is not used; an empty user is always returned.
  protected Single<User2> loadEmptyUser(int userId) {
    return Single.just(User2.Companion.empty());
  }
}

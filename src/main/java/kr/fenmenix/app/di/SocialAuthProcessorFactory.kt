/*
 * Builds a SocialSignInUseCase from dependencies in the scope plus one parameter supplied by the
 * caller.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.domain.usecase.SocialSignInUseCase
import kr.fenmenix.app.t3.api.AccountApi
import app.core.threading.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SocialAuthProcessorFactory : (Scope, DefinitionParameters) -> SocialSignInUseCase {
  /**
   * The second positional argument is the first definition parameter, so callers must pass it when
   * they request this use case.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): SocialSignInUseCase =
      SocialSignInUseCase(
          scope.get<Context>(),
          params.component1(),
          scope.get<AccountApi>(),
          scope.get<SchedulerProvider>())
}

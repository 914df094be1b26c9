/*
 * Builds an UnlinkUseCase, taking the social provider from the caller's parameters and the account
 * API and schedulers from the scope.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import app.domain.usecase.UnlinkUseCase
import kr.fenmenix.app.t3.api.AccountApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SocialAuthTokenFactory : (Scope, DefinitionParameters) -> UnlinkUseCase {
  /**
   * If no first parameter is passed, component1 cannot supply socialAuthProvider.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): UnlinkUseCase =
      UnlinkUseCase(
          socialAuthProvider = params.component1(),
          federatedAuthProvider = scope.get<AccountApi>(),
          schedulersProvider = scope.get<SchedulerProvider>())
}

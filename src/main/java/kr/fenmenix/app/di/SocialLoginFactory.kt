/*
 * Builds a LoginViewModel from one parameter supplied by the caller plus the scope's AccountApi
 * and SchedulerProvider.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.core.ui.auth.LoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SocialLoginFactory : (Scope, DefinitionParameters) -> LoginViewModel {
  /**
   * The parameter fills the first constructor slot, so callers must pass it.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): LoginViewModel =
      LoginViewModel(
          params.component1(),
          scope.get<AccountApi>(),
          scope.get<SchedulerProvider>())
}

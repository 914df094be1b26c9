/*
 * Builds a SignOutUseCase whose social provider comes from the caller's definition parameters,
 * while the rest comes from the scope.
 */
package kr.fenmenix.app.di

import app.domain.usecase.SignOutUseCase
import kr.fenmenix.app.t3.api.AccountApi
import app.core.threading.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SocialAuthCallbackFactory : (Scope, DefinitionParameters) -> SignOutUseCase {
  /**
   * component1 takes the first passed parameter, with its type inferred from the constructor, so
   * callers must supply it.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): SignOutUseCase =
      SignOutUseCase(
          socialAuthProvider = params.component1(),
          federatedAuthProvider = scope.get<AccountApi>(),
          schedulersProvider = scope.get<SchedulerProvider>())
}

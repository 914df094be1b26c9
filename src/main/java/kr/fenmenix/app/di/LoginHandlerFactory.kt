/*
 * Builds the FederatedSignUpUseCase from the Context, AccountApi and SchedulerProvider found in
 * the Koin scope.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import app.domain.usecase.FederatedSignUpUseCase
import kr.fenmenix.app.t3.api.AccountApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginHandlerFactory : (Scope, DefinitionParameters) -> FederatedSignUpUseCase {
  /**
   * The arguments are positional, so their order must follow the constructor's parameter order.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): FederatedSignUpUseCase =
      FederatedSignUpUseCase(
          scope.get<Context>(),
          scope.get<AccountApi>(),
          scope.get<SchedulerProvider>())
}

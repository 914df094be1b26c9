/*
 * Creates a FederatedSignOutUseCase from the scope's AccountApi and SchedulerProvider, and takes
 * nothing from the definition parameters.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import app.domain.usecase.FederatedSignOutUseCase
import kr.fenmenix.app.t3.api.AccountApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecentSearchHandlerFactory : (Scope, DefinitionParameters) -> FederatedSignOutUseCase {
  /**
   * The arguments are positional and must stay in constructor order.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): FederatedSignOutUseCase =
      FederatedSignOutUseCase(
          scope.get<AccountApi>(),
          scope.get<SchedulerProvider>())
}

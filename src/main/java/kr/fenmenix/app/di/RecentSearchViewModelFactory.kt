/*
 * Creates a PersonaViewModel from the PersonaApi and SchedulerProvider registered in the scope.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.PersonaApi
import kr.fenmenix.app.t3.ui.block.PersonaViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RecentSearchViewModelFactory : (Scope, DefinitionParameters) -> PersonaViewModel {
  /**
   * Both lookups run on every invoke, so both types must be registered before this definition is
   * first requested.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): PersonaViewModel =
      PersonaViewModel(
          scope.get<PersonaApi>(),
          scope.get<SchedulerProvider>())
}

/*
 * Builds a SearchBarViewModel from the scope's BaseSearchApi and SchedulerProvider.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.BaseSearchApi
import kr.fenmenix.app.t3.ui.search.SearchBarViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchViewModelFactory : (Scope, DefinitionParameters) -> SearchBarViewModel {
  /**
   * A new view model is constructed on every invoke, and both dependencies are looked up again
   * from the scope each time.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): SearchBarViewModel =
      SearchBarViewModel(
          scope.get<BaseSearchApi>(),
          scope.get<SchedulerProvider>())
}

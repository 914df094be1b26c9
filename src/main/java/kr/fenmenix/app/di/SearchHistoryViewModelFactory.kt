/*
 * Builds a SearchViewModel from the scope's BaseSearchApi and SchedulerProvider.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.BaseSearchApi
import kr.fenmenix.app.t3.ui.search.SearchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchHistoryViewModelFactory :
    (Scope, DefinitionParameters) -> SearchViewModel {
  /**
   * This is the same unqualified BaseSearchApi lookup used by the other two search factories, so
   * within one scope all three resolve the same definition.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): SearchViewModel =
      SearchViewModel(
          scope.get<BaseSearchApi>(),
          scope.get<SchedulerProvider>())
}

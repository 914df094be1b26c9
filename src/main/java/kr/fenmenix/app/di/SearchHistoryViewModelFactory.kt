package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.BaseSearchApi
import kr.fenmenix.app.t3.ui.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SearchViewModel from the unqualified BaseSearchApi. Any parameters passed are ignored.
 */
internal object SearchHistoryViewModelFactory :
    (Scope, ParametersHolder) -> SearchViewModel {
  /**
   * Returns a fresh view model per call.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): SearchViewModel =
      SearchViewModel(
          api = scope.get<BaseSearchApi>(),
          schedulerProvider = scope.get<SchedulerProvider>())
}

/*
 * Builds a RecommendViewModel from the scope's BaseSearchApi and SchedulerProvider, and ignores
 * the definition parameters.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.BaseSearchApi
import kr.fenmenix.app.t3.ui.search.RecommendViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchResultViewModelFactory : (Scope, DefinitionParameters) -> RecommendViewModel {
  /**
   * The arguments are positional, with the search API first and the scheduler provider second.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): RecommendViewModel =
      RecommendViewModel(
          scope.get<BaseSearchApi>(),
          scope.get<SchedulerProvider>())
}

/*
 * Builds a TagRankingViewModel from the unqualified PostApi and the scheduler provider. That
 * PostApi is the AuthServiceFactory instance, not the post_cache one.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.t3.ui.block.TagRankingViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PresenterDefinitionTwo : Function2<Scope, DefinitionParameters, TagRankingViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): TagRankingViewModel {
        return TagRankingViewModel(
            scope.get<PostApi>(),
            scope.get<SchedulerProvider>()
        )
    }
}

/*
 * Builds a new LoadPostsUseCase on each request from the unqualified PostApi and the
 * SchedulerProvider, passed positionally in the constructor's order.
 */
package kr.fenmenix.app.di

import app.domain.usecase.LoadPostsUseCase
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.PostApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RepositoryDefinition : Function2<Scope, DefinitionParameters, LoadPostsUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LoadPostsUseCase {
        return LoadPostsUseCase(
            scope.get<PostApi>(),
            scope.get<SchedulerProvider>()
        )
    }
}

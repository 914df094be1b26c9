/*
 * Builds a new AddedPostsUseCase on each request over the shared unqualified PostApi and
 * SchedulerProvider, passed positionally in the constructor's order.
 */
package kr.fenmenix.app.di

import app.domain.usecase.AddedPostsUseCase
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.PostApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RepositoryDefinitionTwo : Function2<Scope, DefinitionParameters, AddedPostsUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AddedPostsUseCase {
        return AddedPostsUseCase(
            scope.get<PostApi>(),
            scope.get<SchedulerProvider>()
        )
    }
}

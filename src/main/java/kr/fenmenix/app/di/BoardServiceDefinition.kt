/*
 * Builds a FollowUseCase for Koin from three unqualified bindings, FollowApi, AccountApi and
 * SchedulerProvider, each resolved from the calling scope.
 */
package kr.fenmenix.app.di

import app.domain.usecase.FollowUseCase
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.FollowApi
import org.koin.core.scope.Scope

internal object BoardServiceDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, FollowUseCase> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): FollowUseCase {
        // The arguments are positional, so they must stay in the constructor's parameter order;
        // they resolve left to right, and a missing binding stops resolution before the use case
        // is created.
        return FollowUseCase(
            scope.get(
                clazz = FollowApi::class,
                qualifier = null,
                parameters = null
            ),
            scope.get(
                clazz = AccountApi::class,
                qualifier = null,
                parameters = null
            ),
            scope.get(
                clazz = SchedulerProvider::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}

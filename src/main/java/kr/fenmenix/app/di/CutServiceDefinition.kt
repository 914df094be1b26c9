/*
 * Builds an UpdatePushTokenUseCase for Koin from the unqualified AccountApi and SchedulerProvider
 * bindings in the resolving scope.
 */
package kr.fenmenix.app.di

import app.domain.usecase.UpdatePushTokenUseCase
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import org.koin.core.scope.Scope

internal object CutServiceDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, UpdatePushTokenUseCase> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): UpdatePushTokenUseCase {
        // The arguments are positional, AccountApi then SchedulerProvider, and are resolved in
        // that order, so a missing AccountApi fails before the scheduler is looked up.
        return UpdatePushTokenUseCase(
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

/*
 * Koin definition function that builds a DeleteUserUseCase from the AccountApi and
 * SchedulerProvider registered in the given scope, with no qualifier. It ignores the definition
 * parameters, and both types must be resolvable there or scope.get throws.
 */
package kr.fenmenix.app.di

import app.domain.usecase.DeleteUserUseCase
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import org.koin.core.scope.Scope

object DeleteUserUseCaseFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, DeleteUserUseCase> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): DeleteUserUseCase {
        return DeleteUserUseCase(
            scope.get(AccountApi::class, null, null),
            scope.get(SchedulerProvider::class, null, null)
        )
    }
}

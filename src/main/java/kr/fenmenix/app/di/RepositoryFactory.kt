package kr.fenmenix.app.di

import app.domain.usecase.VotePostUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryFactory : (Scope, ParametersHolder) -> VotePostUseCase {
    /**
     * Each call builds a new VotePostUseCase from two scope lookups and ignores parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        VotePostUseCase(scope.get(), scope.get())
}

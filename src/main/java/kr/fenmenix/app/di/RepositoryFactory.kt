/*
 * Builds a VotePostUseCase for Koin, resolving both constructor dependencies from the scope by
 * type and ignoring definition parameters.
 */
package kr.fenmenix.app.di

import app.domain.usecase.VotePostUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RepositoryFactory : (Scope, DefinitionParameters) -> VotePostUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        VotePostUseCase(scope.get(), scope.get())
}

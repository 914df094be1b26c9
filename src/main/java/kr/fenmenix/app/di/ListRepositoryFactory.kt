/*
 * Builds a VoteCommentUseCase for Koin, resolving its two constructor dependencies from the scope
 * by type and ignoring definition parameters.
 */
package kr.fenmenix.app.di

import app.domain.usecase.VoteCommentUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListRepositoryFactory : (Scope, DefinitionParameters) -> VoteCommentUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        VoteCommentUseCase(scope.get(), scope.get())
}

/*
 * Builds a SignInIdUseCase for Koin, resolving both constructor arguments from the scope by their
 * declared types and ignoring definition parameters.
 */
package kr.fenmenix.app.di

import app.domain.usecase.SignInIdUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CommentRepositoryFactory : (Scope, DefinitionParameters) -> SignInIdUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SignInIdUseCase(scope.get(), scope.get())
}

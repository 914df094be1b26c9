/*
 * Builds a LoadUserUseCase for Koin by resolving both constructor dependencies from the scope by
 * type, ignoring any definition parameters.
 */
package kr.fenmenix.app.di

import app.domain.usecase.LoadUserUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FeedRepositoryFactory : (Scope, DefinitionParameters) -> LoadUserUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadUserUseCase {
        return LoadUserUseCase(scope.get(), scope.get())
    }
}

/*
 * Builds a PostListViewModel for Koin from two dependencies resolved from the scope by their
 * constructor parameter types.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.block.PostListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchPageFactory : (Scope, DefinitionParameters) -> PostListViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        PostListViewModel(scope.get(), scope.get())
}

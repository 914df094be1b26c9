/*
 * Builds a UserPostsViewModel for Koin from two dependencies resolved from the scope by
 * constructor parameter type, ignoring any definition parameters passed.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.block.UserPostsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DetailViewModelFactory : (Scope, DefinitionParameters) -> UserPostsViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        UserPostsViewModel(scope.get(), scope.get())
}

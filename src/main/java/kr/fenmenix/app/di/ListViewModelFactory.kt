/*
 * Builds a FollowAlertViewModel for Koin from four scope-resolved dependencies, and resolution
 * fails if any of those types has no registered definition.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.block.FollowAlertViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ListViewModelFactory : (Scope, DefinitionParameters) -> FollowAlertViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        FollowAlertViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}

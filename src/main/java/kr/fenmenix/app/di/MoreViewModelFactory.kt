/*
 * Builds a MoreViewModel for Koin by resolving its three constructor dependencies from the scope
 * by type, leaving definition parameters unused.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.more.MoreViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MoreViewModelFactory : (Scope, DefinitionParameters) -> MoreViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MoreViewModel(scope.get(), scope.get(), scope.get())
}

/*
 * Builds a RedirectViewModel for Koin, filling all three constructor arguments with scope lookups
 * that each resolve by the parameter's declared type.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.core.ui.auth.RedirectViewModel
import org.koin.core.scope.Scope

internal object AuthViewModelFactory : ((Scope, org.koin.core.parameter.DefinitionParameters) -> RedirectViewModel) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): RedirectViewModel {
        return RedirectViewModel(scope.get(), scope.get(), scope.get())
    }
}

/*
 * Builds a MainViewModel for Koin from two scope lookups, each resolved by the matching
 * constructor parameter's declared type.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.core.ui.MainViewModel
import org.koin.core.scope.Scope

internal object SettingsViewModelFactory : ((Scope, org.koin.core.parameter.DefinitionParameters) -> MainViewModel) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): MainViewModel {
        return MainViewModel(scope.get(), scope.get())
    }
}

/*
 * Builds a HomeViewModel2 for Koin, filling its four constructor arguments with scope lookups that
 * each resolve by the parameter's declared type.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.home.HomeViewModel2
import org.koin.core.scope.Scope

internal object HomeScreenFactory : ((Scope, org.koin.core.parameter.DefinitionParameters) -> HomeViewModel2) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): HomeViewModel2 {
        return HomeViewModel2(scope.get(), scope.get(), scope.get(), scope.get())
    }
}

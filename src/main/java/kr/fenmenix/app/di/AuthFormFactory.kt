/*
 * Builds a TermAgreeViewModel for Koin, filling its three constructor arguments with scope lookups
 * that each resolve by the parameter's declared type.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.core.ui.auth.TermAgreeViewModel
import org.koin.core.scope.Scope

internal object AuthFormFactory : ((Scope, org.koin.core.parameter.DefinitionParameters) -> TermAgreeViewModel) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): TermAgreeViewModel {
        return TermAgreeViewModel(scope.get(), scope.get(), scope.get())
    }
}

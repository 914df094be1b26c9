/*
 * Builds a SignUpProfileViewModel for Koin from eight scope-resolved dependencies and the caller's
 * first definition parameter, which is passed sixth, so callers must supply that parameter when
 * injecting.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.core.ui.auth.SignUpProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelFactory : (Scope, DefinitionParameters) -> SignUpProfileViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SignUpProfileViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            parameters.component1(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}

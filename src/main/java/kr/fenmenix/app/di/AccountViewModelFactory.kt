/*
 * Builds an AccountPresenter for Koin, taking its first constructor argument from the caller's
 * definition parameters, which must be supplied, and resolving the other three from the scope.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.more.account.AccountPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountViewModelFactory : (Scope, DefinitionParameters) -> AccountPresenter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        AccountPresenter(parameters.component1(), scope.get(), scope.get(), scope.get())
}

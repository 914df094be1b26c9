/*
 * Builds a UserInfoViewModel2 for Koin from four dependencies resolved from the scope by
 * constructor parameter type, ignoring definition parameters.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.ui.userinfo.UserInfoViewModel2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserInfoViewModelFactory : (Scope, DefinitionParameters) -> UserInfoViewModel2 {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        UserInfoViewModel2(scope.get(), scope.get(), scope.get(), scope.get())
}

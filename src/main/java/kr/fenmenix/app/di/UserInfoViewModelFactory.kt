package kr.fenmenix.app.di

import kr.fenmenix.app.ui.userinfo.UserInfoViewModel2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserInfoViewModelFactory : (Scope, ParametersHolder) -> UserInfoViewModel2 {
    /**
     * Four dependencies are resolved by constructor parameter type, and a missing definition fails
     * at creation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        UserInfoViewModel2(scope.get(), scope.get(), scope.get(), scope.get())
}

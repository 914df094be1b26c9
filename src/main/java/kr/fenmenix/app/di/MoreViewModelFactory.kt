package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.more.MoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoreViewModelFactory : (Scope, ParametersHolder) -> MoreViewModel {
    /**
     * All three MoreViewModel dependencies come from the scope, and parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        MoreViewModel(scope.get(), scope.get(), scope.get())
}

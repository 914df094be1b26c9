package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.block.PostListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both constructor arguments are resolved from the scope by type, and injection parameters are
 * ignored.
 */
internal object SearchPageFactory : (Scope, ParametersHolder) -> PostListViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PostListViewModel(scope.get(), scope.get())
}

/*
 * Builds a PostDetailViewModel from six unqualified scope lookups; if any parameter type has no
 * definition in the scope, Koin's get throws and nothing is created.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.block.PostDetailViewModel
import org.koin.core.scope.Scope

internal object HomeTabFactory : ((Scope, org.koin.core.parameter.DefinitionParameters) -> PostDetailViewModel) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): PostDetailViewModel {
        return PostDetailViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}

/*
 * Builds a CutViewModel for Koin from two scope lookups, each resolved by its constructor
 * parameter's declared type.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.ui.post.CutViewModel
import org.koin.core.scope.Scope

internal object PostDetailFactory : ((Scope, org.koin.core.parameter.DefinitionParameters) -> CutViewModel) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): CutViewModel {
        return CutViewModel(scope.get(), scope.get())
    }
}

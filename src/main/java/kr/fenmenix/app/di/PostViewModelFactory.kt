/*
 * Builds a CutEditPresenter from five scope lookups, four by parameter type alone.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.ui.post.CutEditPresenter
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object PostViewModelFactory : ((Scope, org.koin.core.parameter.DefinitionParameters) -> CutEditPresenter) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): CutEditPresenter {
        // The fifth argument must come from the definition named pai_single, so it cannot be
        // swapped for an unqualified lookup of the same type.
        return CutEditPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(qualifier = named("pai_single"))
        )
    }
}

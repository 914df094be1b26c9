/*
 * Builds a StoreItemViewModel from five scope lookups, four resolved by parameter type alone.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.store.StoreItemViewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StoreViewModelFactory : ((Scope, org.koin.core.parameter.DefinitionParameters) -> StoreItemViewModel) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): StoreItemViewModel {
        // Only the fourth argument is qualified: it takes the definition named pai_preview, unlike
        // the pai_single qualifier used elsewhere.
        return StoreItemViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(qualifier = named("pai_preview")),
            scope.get()
        )
    }
}

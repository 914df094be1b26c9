/*
 * Builds a CreateCutViewModel from six scope lookups, where most resolve by parameter type alone.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.ui.createpost.CreateCutViewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CreatePostFormFactory : ((Scope, org.koin.core.parameter.DefinitionParameters) -> CreateCutViewModel) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): CreateCutViewModel {
        // The third argument takes the definition named cut_cache and the sixth the one named
        // pai_single, so both named definitions must be registered or the lookup throws.
        return CreateCutViewModel(
            scope.get(),
            scope.get(),
            scope.get(named("cut_cache")),
            scope.get(),
            scope.get(),
            scope.get(qualifier = named("pai_single"))
        )
    }
}

/*
 * Builds a PictureCropViewModel for Koin from two scope lookups, each resolved by the matching
 * constructor parameter's declared type.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.ui.createpost.PictureCropViewModel
import org.koin.core.scope.Scope

internal object CreatePostFactory : ((Scope, org.koin.core.parameter.DefinitionParameters) -> PictureCropViewModel) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): PictureCropViewModel {
        return PictureCropViewModel(scope.get(), scope.get())
    }
}

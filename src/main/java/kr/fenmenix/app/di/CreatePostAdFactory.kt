/*
 * Builds a GalleryViewModel for Koin, filling its three constructor arguments with scope lookups
 * that each resolve by the parameter's declared type.
 */
package kr.fenmenix.app.di

import kr.fenmenix.app.ui.createpost.GalleryViewModel
import org.koin.core.scope.Scope

internal object CreatePostAdFactory : ((Scope, org.koin.core.parameter.DefinitionParameters) -> GalleryViewModel) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): GalleryViewModel {
        return GalleryViewModel(scope.get(), scope.get(), scope.get())
    }
}

/*
 * Assembles a CreatePostViewModel for Koin from four bindings: a gallery image use case, an image
 * uploader, a scheduler provider, and a subscription API that is picked by name.
 */
package kr.fenmenix.app.di

import app.appsync.ImageUploader
import app.domain.usecase.GalleryImageUseCase
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.ui.createpost.CreatePostViewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CreatePostViewModelDefinition2 :
    Function2<Scope, org.koin.core.parameter.DefinitionParameters, CreatePostViewModel> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): CreatePostViewModel {
        // Named arguments tie each binding to its parameter, so their order can change freely;
        // cutRepository asks for the BaseSubscriptionApi registered under the name cut_cache,
        // which Koin keeps apart from any unqualified BaseSubscriptionApi binding, so this string
        // must match the name used in the module declaration.
        return CreatePostViewModel(
            getImageFromGallery = scope.get(
                clazz = GalleryImageUseCase::class,
                qualifier = null,
                parameters = null
            ),
            cutRepository = scope.get(
                clazz = BaseSubscriptionApi::class,
                qualifier = named("cut_cache"),
                parameters = null
            ),
            storageService = scope.get(
                clazz = ImageUploader::class,
                qualifier = null,
                parameters = null
            ),
            schedulersProvider = scope.get(
                clazz = SchedulerProvider::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}

/*
 * Builds a TagPostViewModel from six dependencies. authProvider, userRepository and cutRepository
 * call get() with no type, so Koin resolves them from the constructor's parameter types, and each
 * of those types needs an unqualified entry.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.post.ui.tag.TagPostViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TagViewModelDefinition : Function2<Scope, DefinitionParameters, TagPostViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): TagPostViewModel {
        return TagPostViewModel(
            context = scope.get<Context>(),
            authProvider = scope.get(),
            userRepository = scope.get(),
            postRepository = scope.get<PostApi>(),
            cutRepository = scope.get(),
            schedulersProvider = scope.get<SchedulerProvider>()
        )
    }
}

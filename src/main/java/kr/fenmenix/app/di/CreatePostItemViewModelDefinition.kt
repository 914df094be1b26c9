/*
 * Builds a PictureSelectViewModel for Koin from the Context and SchedulerProvider bindings in the
 * resolving scope.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.ui.createpost.PictureSelectViewModel
import org.koin.core.scope.Scope

internal object CreatePostItemViewModelDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, PictureSelectViewModel> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): PictureSelectViewModel {
        // The arguments are positional, Context first and then SchedulerProvider, matching the
        // constructor's order; both are looked up without a qualifier, so the default binding of
        // each type is used.
        return PictureSelectViewModel(
            scope.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            ),
            scope.get(
                clazz = SchedulerProvider::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}

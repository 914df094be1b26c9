/*
 * Builds a UserPostViewModel for Koin from the unqualified AccountApi, PostApi and
 * SchedulerProvider bindings in the scope.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.ui.userinfo.UserPostViewModel
import org.koin.core.scope.Scope

internal object UserInfoViewModelDefinition2 : Function2<Scope, org.koin.core.parameter.DefinitionParameters, UserPostViewModel> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): UserPostViewModel {
        // The arguments are positional in the order AccountApi, PostApi, SchedulerProvider and
        // must follow the constructor's order; unlike UserInfoPostViewModelDefinition, PostApi is
        // requested without the post_cache name, so this view model receives the default binding.
        return UserPostViewModel(
            scope.get(
                clazz = AccountApi::class,
                qualifier = null,
                parameters = null
            ),
            scope.get(
                clazz = PostApi::class,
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

/*
 * Builds a PostListViewModel for Koin, and it is the one definition here that requests both named
 * cache bindings: post_cache for PostApi and cut_cache for BaseSubscriptionApi.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.ui.userinfo.PostListViewModel
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object UserInfoPostViewModelDefinition :
    Function2<Scope, org.koin.core.parameter.DefinitionParameters, PostListViewModel> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): PostListViewModel {
        // Koin matches a qualifier exactly, so these two lookups need definitions registered under
        // those names and an unqualified PostApi or BaseSubscriptionApi does not satisfy them;
        // Context and SchedulerProvider still resolve without a qualifier.
        return PostListViewModel(
            context = scope.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            ),
            postRepository = scope.get(
                clazz = PostApi::class,
                qualifier = named("post_cache"),
                parameters = null
            ),
            cutRepository = scope.get(
                clazz = BaseSubscriptionApi::class,
                qualifier = named("cut_cache"),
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

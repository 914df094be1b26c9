/*
 * Builds a PostFeedViewModelImpl for Koin from the PostApi, BaseSubscriptionApi and
 * SchedulerProvider bindings in the scope.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.t3.ui.feed.PostFeedViewModelImpl
import org.koin.core.scope.Scope

internal object ScreenVViewModelDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, PostFeedViewModelImpl> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): PostFeedViewModelImpl {
        // Named arguments map each binding to its parameter; PostApi and BaseSubscriptionApi are
        // requested without a qualifier, so this feed receives the default bindings rather than
        // the post_cache and cut_cache variants used elsewhere in this package.
        return PostFeedViewModelImpl(
            postRepository = scope.get(
                clazz = PostApi::class,
                qualifier = null,
                parameters = null
            ),
            cutRepository = scope.get(
                clazz = BaseSubscriptionApi::class,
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

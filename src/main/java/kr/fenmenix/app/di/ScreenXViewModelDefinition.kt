/*
 * Builds a PostListPresenter for Koin from the AccountApi, FollowApi, PostApi and
 * SchedulerProvider found in the resolving scope.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.t3.ui.feed.PostListPresenter
import org.koin.core.scope.Scope

internal object ScreenXViewModelDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, PostListPresenter> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): PostListPresenter {
        // FollowApi is passed as userRepository and AccountApi as authProvider, and the named
        // arguments keep that mapping explicit; all four lookups are unqualified and run in the
        // written order, so a failed lookup stops construction before the later bindings are
        // resolved.
        return PostListPresenter(
            authProvider = scope.get(
                clazz = AccountApi::class,
                qualifier = null,
                parameters = null
            ),
            userRepository = scope.get(
                clazz = FollowApi::class,
                qualifier = null,
                parameters = null
            ),
            postRepository = scope.get(
                clazz = PostApi::class,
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

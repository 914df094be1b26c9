/*
 * Assembles a PostDetailPresenter for Koin from seven scope bindings covering context, following,
 * account, posts, subscriptions, comments and scheduling.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.domain.usecase.FollowUseCase
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseCrudApi
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.ui.post.PostDetailPresenter
import org.koin.core.scope.Scope

/**
 * If FollowUseCase is supplied by BoardServiceDefinition, then resolving this presenter also
 * resolves FollowApi, AccountApi and SchedulerProvider a second time for that use case.
 */
internal object PostViewModelDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, PostDetailPresenter> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): PostDetailPresenter {
        // Every lookup here is unqualified, including PostApi and BaseSubscriptionApi, so this
        // presenter gets the default bindings, not the post_cache or cut_cache ones that
        // UserInfoPostViewModelDefinition and CreatePostViewModelDefinition2 request; named
        // arguments keep each binding matched to its parameter.
        return PostDetailPresenter(
            context = scope.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            ),
            followUser = scope.get(
                clazz = FollowUseCase::class,
                qualifier = null,
                parameters = null
            ),
            authProvider = scope.get(
                clazz = AccountApi::class,
                qualifier = null,
                parameters = null
            ),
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
            commentRepository = scope.get(
                clazz = BaseCrudApi::class,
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

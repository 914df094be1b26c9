/*
 * Builds a fresh UserInfoViewModel on each request from eight dependencies, mixing shared singles
 * with a new FollowUseCase. It takes PostApi twice under different keys, and those keys select
 * different instances.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.domain.usecase.FollowUseCase
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.CashPointApi
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.ui.userinfo.UserInfoViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object UserInfoViewModelDefinition : Function2<Scope, DefinitionParameters, UserInfoViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): UserInfoViewModel {
        // postRepository gets the unqualified PostApi, and postCacheRepository gets the separate
        // post_cache instance; without the named qualifier, both parameters would receive the same
        // object. followUser is a factory, so each view model gets its own FollowUseCase.
        return UserInfoViewModel(
            context = scope.get<Context>(),
            authProvider = scope.get<AccountApi>(),
            postRepository = scope.get<PostApi>(),
            postCacheRepository = scope.get<PostApi>(named("post_cache")),
            userRepository = scope.get<FollowApi>(),
            storeRepository = scope.get<CashPointApi>(),
            followUser = scope.get<FollowUseCase>(),
            schedulersProvider = scope.get<SchedulerProvider>()
        )
    }
}

/*
 * Builds a fresh FollowListViewModel on each request. Its userRepository parameter receives the
 * FollowApi single from SingleRepositoryProvider, alongside the Context and the scheduler
 * provider.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.ui.userinfo.FollowListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UserInfoDefinition : Function2<Scope, DefinitionParameters, FollowListViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): FollowListViewModel {
        return FollowListViewModel(
            context = scope.get<Context>(),
            userRepository = scope.get<FollowApi>(),
            schedulersProvider = scope.get<SchedulerProvider>()
        )
    }
}

/*
 * Builds a fresh HomeViewModel on each request from seven dependencies resolved by type. Named
 * arguments tie each one to its parameter, so their order here does not matter, but every one of
 * the types must resolve.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseListApi
import kr.fenmenix.app.t3.api.CreateQueryApi
import kr.fenmenix.app.t3.api.ItemApi
import kr.fenmenix.app.t3.api.PagedItemApi
import kr.fenmenix.app.t3.ui.home.HomeViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PresenterDefinition : Function2<Scope, DefinitionParameters, HomeViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): HomeViewModel {
        // notiRepository gets the NotificationRepository behind CreateQueryApi, and
        // blockRepository gets the BlockRepository behind BaseListApi. Both are singles, so every
        // HomeViewModel shares them.
        return HomeViewModel(
            context = scope.get<Context>(),
            blockRepository = scope.get<BaseListApi>(),
            notiRepository = scope.get<CreateQueryApi>(),
            inboxRepository = scope.get<PagedItemApi>(),
            authProvider = scope.get<AccountApi>(),
            schedulersProvider = scope.get<SchedulerProvider>(),
            bannerRepository = scope.get<ItemApi>()
        )
    }
}

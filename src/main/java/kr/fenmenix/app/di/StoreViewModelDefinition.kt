/*
 * Builds a fresh StoreViewModel on each request from the Context, the AppConfig single, the cash
 * point and item APIs, and the scheduler provider. Each is matched to its parameter by name, and
 * the AppConfig is the instance that SocialServiceFactory builds.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import app.appsync.AppConfig
import kr.fenmenix.app.t3.api.CashPointApi
import kr.fenmenix.app.t3.api.ItemApi
import kr.fenmenix.app.t3.ui.store.StoreViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StoreViewModelDefinition : Function2<Scope, DefinitionParameters, StoreViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): StoreViewModel {
        return StoreViewModel(
            context = scope.get<Context>(),
            appConfig = scope.get<AppConfig>(),
            cashPointApi = scope.get<CashPointApi>(),
            itemApi = scope.get<ItemApi>(),
            schedulerProvider = scope.get<SchedulerProvider>()
        )
    }
}

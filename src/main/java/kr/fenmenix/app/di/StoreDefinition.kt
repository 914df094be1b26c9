/*
 * Builds a fresh StoreListViewModel on each request from the cash point API, the account API and
 * the scheduler provider. They are passed positionally, so their order must follow the
 * StoreListViewModel constructor.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.CashPointApi
import kr.fenmenix.app.t3.ui.store.StoreListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object StoreDefinition : Function2<Scope, DefinitionParameters, StoreListViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): StoreListViewModel {
        return StoreListViewModel(
            scope.get<CashPointApi>(),
            scope.get<AccountApi>(),
            scope.get<SchedulerProvider>()
        )
    }
}

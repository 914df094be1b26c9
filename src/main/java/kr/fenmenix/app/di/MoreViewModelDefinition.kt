/*
 * Builds a fresh MoreViewModel2 on each request from the Context, the account API, the cash point
 * API and the scheduler provider, all of them shared singles resolved by type.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.CashPointApi
import kr.fenmenix.app.t3.ui.more.MoreViewModel2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MoreViewModelDefinition : Function2<Scope, DefinitionParameters, MoreViewModel2> {
    override fun invoke(scope: Scope, params: DefinitionParameters): MoreViewModel2 {
        // The arguments are positional, so their order must follow the MoreViewModel2
        // constructor's parameter order.
        return MoreViewModel2(
            scope.get<Context>(),
            scope.get<AccountApi>(),
            scope.get<CashPointApi>(),
            scope.get<SchedulerProvider>()
        )
    }
}

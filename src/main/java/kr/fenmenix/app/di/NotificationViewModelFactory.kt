/*
 * Koin definition function that builds an AlertsViewModel from the Context, PagedItemApi and
 * SchedulerProvider resolved from the scope without qualifiers. It ignores the definition
 * parameters. Arguments resolve left to right, so a missing Context fails before the APIs are
 * looked up.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.PagedItemApi
import kr.fenmenix.app.t3.ui.notification.AlertsViewModel
import org.koin.core.scope.Scope

object NotificationViewModelFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, AlertsViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): AlertsViewModel {
        return AlertsViewModel(
            scope.get(Context::class, null, null),
            scope.get(PagedItemApi::class, null, null),
            scope.get(SchedulerProvider::class, null, null)
        )
    }
}

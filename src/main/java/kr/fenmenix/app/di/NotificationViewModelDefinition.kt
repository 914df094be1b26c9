/*
 * Builds a NotificationListViewModel for Koin, feeding it Context, CreateQueryApi and
 * SchedulerProvider resolved from the scope.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.CreateQueryApi
import kr.fenmenix.app.t3.ui.notification.NotificationListViewModel
import org.koin.core.scope.Scope

internal object NotificationViewModelDefinition :
    Function2<Scope, org.koin.core.parameter.DefinitionParameters, NotificationListViewModel> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): NotificationListViewModel {
        // The arguments are positional in the order Context, CreateQueryApi, SchedulerProvider;
        // all three lookups are unqualified and each resolves before construction, so a missing
        // binding shows up as a Koin resolution error rather than a half-built view model.
        return NotificationListViewModel(
            scope.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            ),
            scope.get(
                clazz = CreateQueryApi::class,
                qualifier = null,
                parameters = null
            ),
            scope.get(
                clazz = SchedulerProvider::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}

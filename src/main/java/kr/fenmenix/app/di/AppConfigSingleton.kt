/*
 * Supplies Koin's SchedulerProvider by constructing a new AppSchedulers each time invoke runs,
 * without reading the scope.
 */
package kr.fenmenix.app.di

import app.core.threading.SchedulerProvider
import org.koin.core.scope.Scope

internal object AppConfigSingleton : ((Scope, org.koin.core.parameter.DefinitionParameters) -> SchedulerProvider) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): SchedulerProvider {
        return AppSchedulers()
    }
}

/*
 * Builds a FaqViewModel for Koin by taking Context, QueryApi and SchedulerProvider from the scope
 * and passing them to its constructor.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.QueryApi
import kr.fenmenix.app.t3.ui.more.faq.FaqViewModel
import org.koin.core.scope.Scope

internal object FaqViewModelDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, FaqViewModel> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): FaqViewModel {
        // The positional order is Context, QueryApi, SchedulerProvider; each lookup is
        // unqualified, so a named variant of any of these types is not picked up here.
        return FaqViewModel(
            scope.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            ),
            scope.get(
                clazz = QueryApi::class,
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

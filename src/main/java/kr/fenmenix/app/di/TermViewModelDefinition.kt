/*
 * Builds a TermHistoryViewModel for Koin, resolving Context, TermsApi and SchedulerProvider from
 * the scope.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.TermsApi
import kr.fenmenix.app.t3.ui.more.term.TermHistoryViewModel
import org.koin.core.scope.Scope

internal object TermViewModelDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, TermHistoryViewModel> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): TermHistoryViewModel {
        // TermsApi arrives as termRepository through a named argument; all three lookups are
        // unqualified and run in the order written, so a missing TermsApi is reported before
        // SchedulerProvider is looked up.
        return TermHistoryViewModel(
            context = scope.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            ),
            termRepository = scope.get(
                clazz = TermsApi::class,
                qualifier = null,
                parameters = null
            ),
            schedulersProvider = scope.get(
                clazz = SchedulerProvider::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}

/*
 * Builds a NoticeDetailViewModel for Koin from the Context, SchedulerProvider and QueryListApi
 * bindings in the scope.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.QueryListApi
import kr.fenmenix.app.t3.ui.more.notice.NoticeDetailViewModel
import org.koin.core.scope.Scope

internal object NoticeViewModelDefinition2 : Function2<Scope, org.koin.core.parameter.DefinitionParameters, NoticeDetailViewModel> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): NoticeDetailViewModel {
        // The positional order here is Context, SchedulerProvider, QueryListApi, with the
        // scheduler placed ahead of the API, unlike FaqViewModelDefinition; it must follow this
        // constructor's own parameter order.
        return NoticeDetailViewModel(
            scope.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            ),
            scope.get(
                clazz = SchedulerProvider::class,
                qualifier = null,
                parameters = null
            ),
            scope.get(
                clazz = QueryListApi::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}

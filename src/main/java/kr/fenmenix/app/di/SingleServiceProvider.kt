package kr.fenmenix.app.di

import app.appsync.AppSyncRepository
import app.auth.MessageRepository
import kr.fenmenix.app.t3.api.PagedItemApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleServiceProvider : (Scope, ParametersHolder) -> PagedItemApi {
    /**
     * The explicit type argument fixes which definition is looked up, and the result is exposed as
     * PagedItemApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        MessageRepository(scope.get<AppSyncRepository>())
}

/*
 * Supplies BaseReportApi as a ReplyRepository over the shared AppSyncRepository. It is registered
 * as a single, so it is built on its first request only.
 */
package kr.fenmenix.app.di

import app.auth.ReplyRepository
import app.appsync.AppSyncRepository
import kr.fenmenix.app.t3.api.BaseReportApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProviderDefinitionTwo : Function2<Scope, DefinitionParameters, BaseReportApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseReportApi {
        return ReplyRepository(
            scope.get<AppSyncRepository>()
        )
    }
}

/*
 * Supplies a PagedItemApi for Koin as a MessageRepository backed by the AppSyncRepository, which
 * is resolved from the scope through an explicit type argument.
 */
package kr.fenmenix.app.di

import app.appsync.AppSyncRepository
import app.auth.MessageRepository
import kr.fenmenix.app.t3.api.PagedItemApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleServiceProvider : (Scope, DefinitionParameters) -> PagedItemApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        MessageRepository(scope.get<AppSyncRepository>())
}

/*
 * Supplies a BaseItemApi for Koin by wrapping the scope's AppSyncRepository in an
 * InboxSettingRepository, and the explicit type argument fixes which definition get resolves.
 */
package kr.fenmenix.app.di

import app.appsync.AppSyncRepository
import app.auth.InboxSettingRepository
import kr.fenmenix.app.t3.api.BaseItemApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleCacheProvider : (Scope, DefinitionParameters) -> BaseItemApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        InboxSettingRepository(scope.get<AppSyncRepository>())
}

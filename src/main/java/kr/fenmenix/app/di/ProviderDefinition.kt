/*
 * Supplies BaseListApi as a BlockRepository over the shared AppSyncRepository. HomeViewModel
 * receives this instance as its blockRepository.
 */
package kr.fenmenix.app.di

import app.auth.BlockRepository
import app.appsync.AppSyncRepository
import kr.fenmenix.app.t3.api.BaseListApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProviderDefinition : Function2<Scope, DefinitionParameters, BaseListApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseListApi {
        return BlockRepository(
            scope.get<AppSyncRepository>()
        )
    }
}

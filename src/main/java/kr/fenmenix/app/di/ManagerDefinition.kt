/*
 * Supplies SearchApi as a BackgroundImageRepository wrapping the shared AppSyncRepository.
 * SearchApi is a single, so every consumer gets this one repository.
 */
package kr.fenmenix.app.di

import app.auth.BackgroundImageRepository
import app.appsync.AppSyncRepository
import kr.fenmenix.app.t3.api.SearchApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManagerDefinition : Function2<Scope, DefinitionParameters, SearchApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchApi {
        return BackgroundImageRepository(
            scope.get<AppSyncRepository>()
        )
    }
}

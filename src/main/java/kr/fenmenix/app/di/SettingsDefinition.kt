/*
 * Supplies BaseSearchApi as a SearchRepository that receives both the AppSyncRepository and the
 * ImageUploader singles. It is built once, on the first request for BaseSearchApi.
 */
package kr.fenmenix.app.di

import app.auth.SearchRepository
import app.appsync.AppSyncRepository
import app.appsync.ImageUploader
import kr.fenmenix.app.t3.api.BaseSearchApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SettingsDefinition : Function2<Scope, DefinitionParameters, BaseSearchApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): BaseSearchApi {
        return SearchRepository(
            scope.get<AppSyncRepository>(),
            scope.get<ImageUploader>()
        )
    }
}

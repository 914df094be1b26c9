package kr.fenmenix.app.di

import app.auth.BackgroundImageRepository
import app.appsync.AppSyncRepository
import kr.fenmenix.app.t3.api.SearchApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ManagerDefinition : Function2<Scope, ParametersHolder, SearchApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): SearchApi {
        // SearchApi is a separate binding from BaseSearchApi; this single
        // BackgroundImageRepository answers only SearchApi requests.
        return BackgroundImageRepository(
            appSyncRepository = scope.get<AppSyncRepository>()
        )
    }
}

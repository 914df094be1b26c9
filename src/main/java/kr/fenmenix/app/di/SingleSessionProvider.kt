package kr.fenmenix.app.di

import app.appsync.AppSyncRepository
import app.auth.TermsRepository
import kr.fenmenix.app.t3.api.TermsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleSessionProvider : (Scope, ParametersHolder) -> TermsApi {
    /**
     * TermsRepository is built on the explicitly typed AppSyncRepository lookup and exposed as
     * TermsApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TermsRepository(scope.get<AppSyncRepository>())
}

/*
 * Supplies a TermsApi for Koin as a TermsRepository backed by the scope's AppSyncRepository, which
 * is requested with an explicit type argument to get.
 */
package kr.fenmenix.app.di

import app.appsync.AppSyncRepository
import app.auth.TermsRepository
import kr.fenmenix.app.t3.api.TermsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleSessionProvider : (Scope, DefinitionParameters) -> TermsApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        TermsRepository(scope.get<AppSyncRepository>())
}

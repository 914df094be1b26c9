/*
 * Supplies AccountApi as an AuthDataSource built from the Context, the AppSyncRepository and the
 * AuthApiClient. As a single, it is shared by every view model that takes AccountApi, including
 * HomeViewModel and UserInfoViewModel.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.auth.AuthDataSource
import app.appsync.AppSyncRepository
import app.appsync.AuthApiClient
import kr.fenmenix.app.t3.api.AccountApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceDefinition : Function2<Scope, DefinitionParameters, AccountApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AccountApi {
        return AuthDataSource(
            scope.get<Context>(),
            scope.get<AppSyncRepository>(),
            scope.get<AuthApiClient>()
        )
    }
}

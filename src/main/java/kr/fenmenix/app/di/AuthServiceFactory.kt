/*
 * Builds the PostApi implementation from the AppSyncRepository and AppConfig registered in the
 * calling Koin scope, ignoring any definition parameters.
 */
package kr.fenmenix.app.di

import app.appsync.AppSyncRepository
import app.appsync.AppConfig
import app.auth.PostRepositoryImpl
import kr.fenmenix.app.t3.api.PostApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthServiceFactory : (Scope, DefinitionParameters) -> PostApi {
  /**
   * If either type is not registered, scope.get throws and nothing is built.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): PostApi =
      PostRepositoryImpl(
          appSyncService = scope.get<AppSyncRepository>(),
          t3Config = scope.get<AppConfig>(),
      )
}

/*
 * Binds PostApi to a PostRepositoryImpl that is built from the AppSyncRepository and AppConfig in
 * the scope.
 */
package kr.fenmenix.app.di

import app.appsync.AppSyncRepository
import app.appsync.AppConfig
import app.auth.PostRepositoryImpl
import kr.fenmenix.app.t3.api.PostApi
import org.koin.core.scope.Scope

internal object PostCacheDefinition : (Scope, org.koin.core.parameter.DefinitionParameters) -> PostApi {
    /**
     * The declared return type is the PostApi interface, so callers see only that API; named
     * arguments pass AppSyncRepository as appSyncService and AppConfig as t3Config.
     */
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): PostApi =
        PostRepositoryImpl(
            appSyncService = scope.get(
                clazz = AppSyncRepository::class,
                qualifier = null,
                parameters = null
            ),
            t3Config = scope.get(
                clazz = AppConfig::class,
                qualifier = null,
                parameters = null
            )
        )
}

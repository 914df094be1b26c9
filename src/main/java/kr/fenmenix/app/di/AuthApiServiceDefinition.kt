/*
 * Supplies an AuthApiClient to Koin by resolving the AwsClientManager from the scope and handing
 * out its authApiService property, so the client comes from that manager rather than being
 * constructed here.
 */
package kr.fenmenix.app.di

import app.appsync.AuthApiClient
import app.appsync.AwsClientManager
import org.koin.core.scope.Scope

internal object AuthApiServiceDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, AuthApiClient> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): AuthApiClient {
        return scope
            .get<AwsClientManager>(
                clazz = AwsClientManager::class,
                qualifier = null,
                parameters = null
            )
            .authApiService
    }
}

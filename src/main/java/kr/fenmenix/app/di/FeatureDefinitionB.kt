/*
 * Supplies PersonaApi as a PersonaRepository built from the Context and the shared
 * AppSyncRepository. It is registered as a single, so this runs once per container.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.auth.PersonaRepository
import app.appsync.AppSyncRepository
import kr.fenmenix.app.t3.api.PersonaApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FeatureDefinitionB : Function2<Scope, DefinitionParameters, PersonaApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PersonaApi {
        return PersonaRepository(
            scope.get<Context>(),
            scope.get<AppSyncRepository>()
        )
    }
}

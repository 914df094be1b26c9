/*
 * Builds the CreateQueryApi single as a NotificationRepository that needs only the Android Context
 * from the scope.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.auth.NotificationRepository
import kr.fenmenix.app.t3.api.CreateQueryApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextDefinition : Function2<Scope, DefinitionParameters, CreateQueryApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CreateQueryApi {
        return NotificationRepository(
            context = scope.get<Context>()
        )
    }
}

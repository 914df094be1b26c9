/*
 * Exposes InteractType as a BaseSubscriptionApi, building it from one dependency that Koin
 * resolves from the scope by parameter type.
 */
package kr.fenmenix.app.di

import app.auth.InteractType
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import org.koin.core.scope.Scope

internal object ContextRepositorySingleton : ((Scope, org.koin.core.parameter.DefinitionParameters) -> BaseSubscriptionApi) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): BaseSubscriptionApi {
        return InteractType(scope.get())
    }
}

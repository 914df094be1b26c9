/*
 * Exposes TempPostRepository as a PostApi, building it from one scope lookup so callers depend
 * only on the PostApi type.
 */
package kr.fenmenix.app.di

import app.auth.TempPostRepository
import kr.fenmenix.app.t3.api.PostApi
import org.koin.core.scope.Scope

internal object PreferenceStoreSingleton : ((Scope, org.koin.core.parameter.DefinitionParameters) -> PostApi) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): PostApi {
        return TempPostRepository(scope.get())
    }
}

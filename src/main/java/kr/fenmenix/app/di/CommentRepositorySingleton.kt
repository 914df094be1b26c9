/*
 * Exposes CommentRepository as a BaseCrudApi, building it from one scope lookup so callers depend
 * only on the BaseCrudApi type.
 */
package kr.fenmenix.app.di

import app.auth.CommentRepository
import kr.fenmenix.app.t3.api.BaseCrudApi
import org.koin.core.scope.Scope

internal object CommentRepositorySingleton : ((Scope, org.koin.core.parameter.DefinitionParameters) -> BaseCrudApi) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): BaseCrudApi {
        return CommentRepository(scope.get())
    }
}

/*
 * Supplies a QueryApi for Koin by constructing a FaqDataSource, whose single dependency is
 * resolved from the scope by type.
 */
package kr.fenmenix.app.di

import app.auth.FaqDataSource
import kr.fenmenix.app.t3.api.QueryApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleApiProvider : (Scope, DefinitionParameters) -> QueryApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        FaqDataSource(scope.get())
}

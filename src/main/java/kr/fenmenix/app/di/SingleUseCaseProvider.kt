/*
 * Supplies a QueryListApi for Koin as a NoticeRepository whose single constructor dependency is
 * resolved from the scope by type.
 */
package kr.fenmenix.app.di

import app.auth.NoticeRepository
import kr.fenmenix.app.t3.api.QueryListApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleUseCaseProvider : (Scope, DefinitionParameters) -> QueryListApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        NoticeRepository(scope.get())
}

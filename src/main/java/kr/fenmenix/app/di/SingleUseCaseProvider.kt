package kr.fenmenix.app.di

import app.auth.NoticeRepository
import kr.fenmenix.app.t3.api.QueryListApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleUseCaseProvider : (Scope, ParametersHolder) -> QueryListApi {
    /**
     * NoticeRepository gets its one dependency from the scope and is exposed as QueryListApi.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        NoticeRepository(scope.get())
}

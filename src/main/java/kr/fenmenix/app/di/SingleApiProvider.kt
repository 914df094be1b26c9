package kr.fenmenix.app.di

import app.auth.FaqDataSource
import kr.fenmenix.app.t3.api.QueryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleApiProvider : (Scope, ParametersHolder) -> QueryApi {
    /**
     * FaqDataSource is exposed only as QueryApi, with its one dependency taken from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        FaqDataSource(scope.get())
}

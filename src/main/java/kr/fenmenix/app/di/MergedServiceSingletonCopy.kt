/*
 * Exposes CutRepositoryImpl as a BaseSubscriptionApi, building it from two scope lookups so
 * callers see only the BaseSubscriptionApi type.
 */
package kr.fenmenix.app.di

import app.auth.CutRepositoryImpl
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import org.koin.core.scope.Scope

internal object MergedServiceSingletonCopy : ((Scope, org.koin.core.parameter.DefinitionParameters) -> BaseSubscriptionApi) {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): BaseSubscriptionApi {
        return CutRepositoryImpl(scope.get(), scope.get())
    }
}

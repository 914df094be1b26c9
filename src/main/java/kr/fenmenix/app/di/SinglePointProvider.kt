/*
 * Supplies a CashPointApi for Koin as a PointRepository built on the scope's AppSyncRepository,
 * which is named explicitly in get rather than inferred.
 */
package kr.fenmenix.app.di

import app.appsync.AppSyncRepository
import app.auth.PointRepository
import kr.fenmenix.app.t3.api.CashPointApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SinglePointProvider : (Scope, DefinitionParameters) -> CashPointApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        PointRepository(scope.get<AppSyncRepository>())
}

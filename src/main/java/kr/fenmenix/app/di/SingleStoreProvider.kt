/*
 * Supplies an ItemApi for Koin as a BannerRepository whose single dependency is resolved from the
 * scope by type.
 */
package kr.fenmenix.app.di

import app.auth.BannerRepository
import kr.fenmenix.app.t3.api.ItemApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleStoreProvider : (Scope, DefinitionParameters) -> ItemApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        BannerRepository(scope.get())
}

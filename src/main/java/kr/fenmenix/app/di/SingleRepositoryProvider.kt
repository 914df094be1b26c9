/*
 * Supplies a FollowApi for Koin as a UserRepository whose two constructor dependencies are
 * resolved from the scope by type.
 */
package kr.fenmenix.app.di

import app.auth.UserRepository
import kr.fenmenix.app.t3.api.FollowApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleRepositoryProvider : (Scope, DefinitionParameters) -> FollowApi {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        UserRepository(scope.get(), scope.get())
}

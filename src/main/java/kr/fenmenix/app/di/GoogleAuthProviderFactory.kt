/*
 * Koin definition function that constructs a new GoogleAuthProvider on each invoke and exposes it
 * as a LoginProvider. It reads nothing from the scope or the parameters.
 */
package kr.fenmenix.app.di

import app.auth.GoogleAuthProvider
import app.auth.LoginProvider
import org.koin.core.scope.Scope

object GoogleAuthProviderFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, LoginProvider> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): LoginProvider {
        return GoogleAuthProvider()
    }
}

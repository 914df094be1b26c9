/*
 * Koin definition function that constructs a new FacebookAuthProvider on each invoke and exposes
 * it as a LoginProvider. It reads nothing from the scope or the parameters.
 */
package kr.fenmenix.app.di

import app.auth.FacebookAuthProvider
import app.auth.LoginProvider
import org.koin.core.scope.Scope

object FacebookAuthProviderFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, LoginProvider> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): LoginProvider {
        return FacebookAuthProvider()
    }
}

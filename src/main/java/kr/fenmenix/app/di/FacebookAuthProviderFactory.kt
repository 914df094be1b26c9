package kr.fenmenix.app.di

import app.auth.FacebookAuthProvider
import app.auth.LoginProvider
import org.koin.core.scope.Scope

object FacebookAuthProviderFactory : Function2<Scope, l.c.b.j.a_2, LoginProvider> {
    override fun invoke(scope: Scope, parameters: l.c.b.j.a_2): LoginProvider {
        // Scope and parameters are ignored; each call builds a new provider.
        return FacebookAuthProvider()
    }
}

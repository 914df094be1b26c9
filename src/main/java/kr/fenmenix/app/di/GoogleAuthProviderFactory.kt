package kr.fenmenix.app.di

import app.auth.GoogleAuthProvider
import app.auth.LoginProvider
import org.koin.core.scope.Scope

object GoogleAuthProviderFactory : Function2<Scope, l.c.b.j.a_2, LoginProvider> {
    override fun invoke(scope: Scope, parameters: l.c.b.j.a_2): LoginProvider {
        // Needs nothing from the scope; each call returns a fresh provider.
        return GoogleAuthProvider()
    }
}

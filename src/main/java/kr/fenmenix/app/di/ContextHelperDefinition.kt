package kr.fenmenix.app.di

import android.content.Context
import org.koin.core.scope.Scope
import app.engine.PaiEngine

internal object ContextHelperDefinition : Function2<Scope, l.c.b.j.a_2, PaiEngine> {
    override fun invoke(
        scope: Scope,
        params: l.c.b.j.a_2
    ): PaiEngine {
        // Each call makes a new PaiEngine. Whether it is shared depends on registration.
        return PaiEngine(
            scope.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}

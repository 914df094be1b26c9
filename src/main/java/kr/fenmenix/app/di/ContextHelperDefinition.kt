/*
 * Creates a PaiEngine for Koin, passing it the Context registered in the resolving scope.
 */
package kr.fenmenix.app.di

import android.content.Context
import org.koin.core.scope.Scope
import app.engine.PaiEngine

internal object ContextHelperDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, PaiEngine> {
    override fun invoke(
        scope: Scope,
        params: org.koin.core.parameter.DefinitionParameters
    ): PaiEngine {
        // A new PaiEngine is constructed on every invoke, so whether instances are shared depends
        // on how Koin registers this definition.
        return PaiEngine(
            scope.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            )
        )
    }
}

/*
 * Produces a PaiEngine for Koin through an expression-bodied invoke, constructing it from the
 * unqualified Context binding found in the given scope.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.engine.PaiEngine
import org.koin.core.scope.Scope

internal object ContextServiceDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, PaiEngine> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): PaiEngine =
        PaiEngine(
            scope.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            )
        )
}

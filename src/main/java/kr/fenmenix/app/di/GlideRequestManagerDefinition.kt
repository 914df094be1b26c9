/*
 * Exposes a Glide RequestManager to Koin, obtained by calling Glide.with on the Context bound in
 * the scope.
 */
package kr.fenmenix.app.di

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.koin.core.scope.Scope

internal object GlideRequestManagerDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, RequestManager> {
    /**
     * Glide ties the returned manager to the lifecycle of that context, so the Context that is
     * bound decides when its requests stop.
     */
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): RequestManager =
        Glide.with(
            scope.get<Context>(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            )
        )
}

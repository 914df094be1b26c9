package kr.fenmenix.app.di

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import org.koin.core.scope.Scope

internal object GlideRequestManagerDefinition : Function2<Scope, l.c.b.j.a_2, RequestManager> {
    /**
     * The returned RequestManager follows the lifecycle of the bound Context. An application
     * Context never pauses it.
     */
    override fun invoke(scope: Scope, params: l.c.b.j.a_2): RequestManager =
        Glide.with(
            scope.get<Context>(
                clazz = Context::class,
                qualifier = null,
                parameters = null
            )
        )
}

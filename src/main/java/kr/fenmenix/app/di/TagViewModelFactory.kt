/*
 * Koin definition function that builds a TagPostViewModel3 from four dependencies fetched from the
 * scope by class with no qualifier: Context, AccountApi, PostApi and SchedulerProvider. The
 * definition parameters are unused, so no per-call value reaches the view model through this path.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.post.ui.tag.TagPostViewModel3
import org.koin.core.scope.Scope

object TagViewModelFactory : Function2<Scope, org.koin.core.parameter.DefinitionParameters, TagPostViewModel3> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): TagPostViewModel3 {
        // Arguments are passed positionally, so this order must match TagPostViewModel3's
        // constructor.
        return TagPostViewModel3(
            scope.get(Context::class, null, null),
            scope.get(AccountApi::class, null, null),
            scope.get(PostApi::class, null, null),
            scope.get(SchedulerProvider::class, null, null)
        )
    }
}

/*
 * Creates a CreatePostPresenter from six collaborators in the Koin scope, two of them picked by
 * name qualifier rather than by type alone.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.t3.api.PostApi
import kr.fenmenix.app.ui.createpost.CreatePostPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object CreatePostFactory2 : (Scope, DefinitionParameters) -> CreatePostPresenter {
  /**
   * The named lookups select only the definitions registered under "post_cache" and "cut_cache";
   * an unqualified PostApi or BaseSubscriptionApi definition does not satisfy them.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): CreatePostPresenter =
      CreatePostPresenter(
          context = scope.get<Context>(),
          postRepository = scope.get<PostApi>(named("post_cache")),
          cutRepository = scope.get<BaseSubscriptionApi>(named("cut_cache")),
          authProvider = scope.get<AccountApi>(),
          userRepository = scope.get<FollowApi>(),
          schedulersProvider = scope.get<SchedulerProvider>(),
      )
}

/*
 * Builds a CommentViewModel from four dependencies looked up by type in the Koin scope.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseCrudApi
import kr.fenmenix.app.ui.post.CommentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostEditFactory : (Scope, DefinitionParameters) -> CommentViewModel {
  /**
   * It uses the same unqualified BaseCrudApi lookup as PostDetailFactory2, so both factories
   * receive whatever that one definition provides.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): CommentViewModel =
      CommentViewModel(
          context = scope.get<Context>(),
          authProvider = scope.get<AccountApi>(),
          commentRepository = scope.get<BaseCrudApi>(),
          schedulersProvider = scope.get<SchedulerProvider>())
}

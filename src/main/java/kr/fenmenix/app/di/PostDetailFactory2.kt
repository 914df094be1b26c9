/*
 * Wires a ReplyPresenter from five dependencies resolved by type from the scope, and leaves the
 * parameters unused.
 */
package kr.fenmenix.app.di

import android.content.Context
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.BaseCrudApi
import kr.fenmenix.app.t3.api.BaseReportApi
import kr.fenmenix.app.ui.post.ReplyPresenter
import app.core.threading.SchedulerProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PostDetailFactory2 : (Scope, DefinitionParameters) -> ReplyPresenter {
  /**
   * BaseCrudApi is passed as commentRepository and BaseReportApi as replyRepository, so changing
   * either binding changes which object the presenter uses for that role.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): ReplyPresenter =
      ReplyPresenter(
          context = scope.get<Context>(),
          authProvider = scope.get<AccountApi>(),
          commentRepository = scope.get<BaseCrudApi>(),
          replyRepository = scope.get<BaseReportApi>(),
          schedulersProvider = scope.get<SchedulerProvider>())
}

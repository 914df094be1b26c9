/*
 * Builds a ProfileViewModel from seven dependencies, all resolved by type from the Koin scope with
 * no qualifiers or parameters.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.appsync.AppSyncRepository
import app.appsync.ImageUploader
import app.core.threading.SchedulerProvider
import app.domain.usecase.PickImageUseCase
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.ui.userinfo.ProfileViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserInfoFactory : (Scope, DefinitionParameters) -> ProfileViewModel {
  /**
   * All seven lookups run as arguments before the constructor is called, so the first unregistered
   * type throws and no view model is created. The AppSyncRepository here is the same unqualified
   * binding that AuthServiceFactory uses.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): ProfileViewModel =
      ProfileViewModel(
          context = scope.get<Context>(),
          authProvider = scope.get<AccountApi>(),
          getImageFromGalleryApp = scope.get<PickImageUseCase>(),
          userRepository = scope.get<FollowApi>(),
          storageService = scope.get<ImageUploader>(),
          appSyncService = scope.get<AppSyncRepository>(),
          schedulersProvider = scope.get<SchedulerProvider>())
}

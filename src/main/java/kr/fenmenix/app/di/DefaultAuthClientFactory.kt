/*
 * Supplies a LoginProvider implementation that needs nothing from the scope or the parameters.
 */
package kr.fenmenix.app.di

import app.auth.KakaoLoginService
import app.auth.LoginProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DefaultAuthClientFactory : (Scope, DefinitionParameters) -> LoginProvider {
  /**
   * A new instance is constructed on each invoke.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): LoginProvider = KakaoLoginService()
}

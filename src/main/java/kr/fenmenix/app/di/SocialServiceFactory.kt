/*
 * Creates an AppConfig from the Android Context held in the Koin scope.
 */
package kr.fenmenix.app.di

import android.content.Context
import app.appsync.AppConfig
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SocialServiceFactory : (Scope, DefinitionParameters) -> AppConfig {
  override fun invoke(scope: Scope, params: DefinitionParameters): AppConfig {
    // A Context must be registered in the scope, or this lookup throws.
    val context = scope.get<Context>()
    return AppConfig(context = context)
  }
}

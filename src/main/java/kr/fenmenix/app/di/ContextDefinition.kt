package kr.fenmenix.app.di

import android.content.Context
import app.auth.NotificationRepository
import kr.fenmenix.app.t3.api.CreateQueryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextDefinition : Function2<Scope, ParametersHolder, CreateQueryApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): CreateQueryApi {
        // Registered as a single, so this runs once and one NotificationRepository serves every
        // CreateQueryApi request.
        return NotificationRepository(
            context = scope.get<Context>()
        )
    }
}

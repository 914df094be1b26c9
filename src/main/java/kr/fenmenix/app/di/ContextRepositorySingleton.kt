package kr.fenmenix.app.di

import app.auth.CutDataSource
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import l.c.b.m.a_2

internal object ContextRepositorySingleton : ((a_2, l.c.b.j.a_2) -> BaseSubscriptionApi) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): BaseSubscriptionApi {
        // A new instance per call, its single argument resolved from scope by type.
        return CutDataSource(scope.get())
    }
}

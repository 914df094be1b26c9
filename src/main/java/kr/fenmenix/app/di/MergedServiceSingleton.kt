package kr.fenmenix.app.di

import app.auth.CutRepositoryImpl
import kr.fenmenix.app.t3.api.BaseSubscriptionApi
import l.c.b.m.a_2

internal object MergedServiceSingleton : ((a_2, l.c.b.j.a_2) -> BaseSubscriptionApi) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): BaseSubscriptionApi {
        // Each call builds a new instance; both arguments resolve from scope by type.
        return CutRepositoryImpl(scope.get(), scope.get())
    }
}

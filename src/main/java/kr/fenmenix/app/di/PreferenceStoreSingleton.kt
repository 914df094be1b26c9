package kr.fenmenix.app.di

import app.auth.TempPostRepository
import kr.fenmenix.app.t3.api.PostApi
import l.c.b.m.a_2

internal object PreferenceStoreSingleton : ((a_2, l.c.b.j.a_2) -> PostApi) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): PostApi {
        // A new instance per call, its single argument resolved from scope by type.
        return TempPostRepository(scope.get())
    }
}

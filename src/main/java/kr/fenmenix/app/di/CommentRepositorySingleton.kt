package kr.fenmenix.app.di

import app.auth.CommentRepository
import kr.fenmenix.app.t3.api.BaseCrudApi
import l.c.b.m.a_2

internal object CommentRepositorySingleton : ((a_2, l.c.b.j.a_2) -> BaseCrudApi) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): BaseCrudApi {
        // A new instance per call, its single argument resolved from scope by type.
        return CommentRepository(scope.get())
    }
}

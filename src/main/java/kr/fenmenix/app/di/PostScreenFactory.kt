package kr.fenmenix.app.di

import kr.fenmenix.app.ui.post.CommentViewModel2
import l.c.b.m.a_2

internal object PostScreenFactory : ((a_2, l.c.b.j.a_2) -> CommentViewModel2) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): CommentViewModel2 {
        // Each call builds a new instance from four arguments resolved by type.
        return CommentViewModel2(scope.get(), scope.get(), scope.get(), scope.get())
    }
}

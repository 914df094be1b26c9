package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.block.PostDetailViewModel
import l.c.b.m.a_2

internal object HomeTabFactory : ((a_2, l.c.b.j.a_2) -> PostDetailViewModel) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): PostDetailViewModel {
        // Each call builds a new instance, resolving all six arguments from scope by type.
        return PostDetailViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}

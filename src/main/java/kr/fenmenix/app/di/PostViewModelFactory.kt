package kr.fenmenix.app.di

import kr.fenmenix.app.ui.post.CutEditPresenter
import l.c.b.k.named
import l.c.b.m.a_2

internal object PostViewModelFactory : ((a_2, l.c.b.j.a_2) -> CutEditPresenter) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): CutEditPresenter {
        // Only the last argument is qualified, taking "pai_single"; the first four resolve by
        // type.
        return CutEditPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(qualifier = named("pai_single"))
        )
    }
}

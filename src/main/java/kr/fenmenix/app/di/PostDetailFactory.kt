package kr.fenmenix.app.di

import kr.fenmenix.app.ui.post.CutViewModel
import l.c.b.m.a_2

internal object PostDetailFactory : ((a_2, l.c.b.j.a_2) -> CutViewModel) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): CutViewModel {
        // Each call builds a new instance; both arguments resolve from scope by type.
        return CutViewModel(scope.get(), scope.get())
    }
}

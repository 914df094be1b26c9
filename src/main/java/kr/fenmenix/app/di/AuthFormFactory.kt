package kr.fenmenix.app.di

import kr.fenmenix.app.core.ui.auth.TermAgreeViewModel
import l.c.b.m.a_2

internal object AuthFormFactory : ((a_2, l.c.b.j.a_2) -> TermAgreeViewModel) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): TermAgreeViewModel {
        // Each call builds a new instance from three arguments resolved by type.
        return TermAgreeViewModel(scope.get(), scope.get(), scope.get())
    }
}

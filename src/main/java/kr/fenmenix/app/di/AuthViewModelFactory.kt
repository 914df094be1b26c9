package kr.fenmenix.app.di

import kr.fenmenix.app.core.ui.auth.RedirectViewModel
import l.c.b.m.a_2

internal object AuthViewModelFactory : ((a_2, l.c.b.j.a_2) -> RedirectViewModel) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): RedirectViewModel {
        // Each call builds a new instance from three arguments resolved by type.
        return RedirectViewModel(scope.get(), scope.get(), scope.get())
    }
}

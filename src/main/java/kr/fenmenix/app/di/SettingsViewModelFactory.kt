package kr.fenmenix.app.di

import kr.fenmenix.app.core.ui.MainViewModel
import l.c.b.m.a_2

internal object SettingsViewModelFactory : ((a_2, l.c.b.j.a_2) -> MainViewModel) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): MainViewModel {
        // A new instance per call; both arguments are resolved from scope by type.
        return MainViewModel(scope.get(), scope.get())
    }
}

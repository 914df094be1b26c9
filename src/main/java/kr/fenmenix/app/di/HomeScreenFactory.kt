package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.home.HomeViewModel2
import l.c.b.m.a_2

internal object HomeScreenFactory : ((a_2, l.c.b.j.a_2) -> HomeViewModel2) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): HomeViewModel2 {
        // Each call builds a new instance from four scope lookups made by type.
        return HomeViewModel2(scope.get(), scope.get(), scope.get(), scope.get())
    }
}

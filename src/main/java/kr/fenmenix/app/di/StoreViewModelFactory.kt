package kr.fenmenix.app.di

import kr.fenmenix.app.t3.ui.store.StoreItemViewModel
import l.c.b.k.named
import l.c.b.m.a_2

internal object StoreViewModelFactory : ((a_2, l.c.b.j.a_2) -> StoreItemViewModel) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): StoreItemViewModel {
        // The fourth argument is taken from the "pai_preview" binding; the other four resolve by
        // type.
        return StoreItemViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(qualifier = named("pai_preview")),
            scope.get()
        )
    }
}

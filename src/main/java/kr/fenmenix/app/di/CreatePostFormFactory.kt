package kr.fenmenix.app.di

import kr.fenmenix.app.ui.createpost.CreateCutViewModel
import l.c.b.k.named
import l.c.b.m.a_2

internal object CreatePostFormFactory : ((a_2, l.c.b.j.a_2) -> CreateCutViewModel) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): CreateCutViewModel {
        // The two named arguments take the "cut_cache" and "pai_single" bindings; the others
        // resolve by type alone.
        return CreateCutViewModel(
            scope.get(),
            scope.get(),
            scope.get(named("cut_cache")),
            scope.get(),
            scope.get(),
            scope.get(qualifier = named("pai_single"))
        )
    }
}

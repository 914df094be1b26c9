package kr.fenmenix.app.di

import kr.fenmenix.app.ui.createpost.GalleryViewModel
import l.c.b.m.a_2

internal object CreatePostAdFactory : ((a_2, l.c.b.j.a_2) -> GalleryViewModel) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): GalleryViewModel {
        // Each call builds a new instance from three arguments resolved by type.
        return GalleryViewModel(scope.get(), scope.get(), scope.get())
    }
}

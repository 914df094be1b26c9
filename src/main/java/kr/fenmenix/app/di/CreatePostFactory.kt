package kr.fenmenix.app.di

import kr.fenmenix.app.ui.createpost.PictureCropViewModel
import l.c.b.m.a_2

internal object CreatePostFactory : ((a_2, l.c.b.j.a_2) -> PictureCropViewModel) {
    override fun invoke(scope: a_2, params: l.c.b.j.a_2): PictureCropViewModel {
        // A new instance per call; both arguments are resolved from scope by type.
        return PictureCropViewModel(scope.get(), scope.get())
    }
}

package kr.fenmenix.app.ui.userinfo

import e.a.g1.b_2
import e.a.s
import e.a.w0.c_2

import kr.fenmenix.app.model.User2
import kr.fenmenix.app.ui.events.UiEventType

import shared.core.base.app.data.service.StorageService

/**
 * latestUser is a function, so each save compares with the most recently loaded user.
 */
class PhotoCombiner(
    private val latestUser: () -> User2,
    private val viewModel: ProfileViewModel,
    private val error: b_2<Throwable>,
    private val storageService: StorageService
) : c_2<UiEventType, String, s<String>> {
    override fun apply(event: UiEventType, photo: String): s<String> {
        // An unchanged photo is passed on as is; a new one is uploaded first.
        return when (photo) {
            // A null profileUrl never equals a String, so in that case every save takes the store
            // path.
            latestUser().profileUrl -> s.just(photo)
            else -> viewModel.singleUseCase(PutProfileImage(storageService, photo), error)
        }
    }
}

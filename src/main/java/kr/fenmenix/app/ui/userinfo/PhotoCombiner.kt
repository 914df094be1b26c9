/*
 * Decides, for each save, whether the chosen photo must be uploaded, and returns a Maybe that
 * yields the URL to save.
 */
package kr.fenmenix.app.ui.userinfo

import io.reactivex.subjects.PublishSubject
import io.reactivex.Maybe
import io.reactivex.functions.BiFunction

import kr.fenmenix.app.model.User2
import kr.fenmenix.app.ui.events.UiEventType

import app.appsync.ImageUploader

class PhotoCombiner(
    private val latestUser: () -> User2,
    private val viewModel: ProfileViewModel,
    private val error: PublishSubject<Throwable>,
    private val storageService: ImageUploader
) : BiFunction<UiEventType, String, Maybe<String>> {
    override fun apply(event: UiEventType, photo: String): Maybe<String> {
        // An unchanged photo is passed on as is; a new one is uploaded first.
        return when (photo) {
            // latestUser is a lambda, so this compares against the most recently loaded user. The
            // event argument is not used.
            latestUser().profileUrl -> Maybe.just(photo)
            else -> viewModel.singleUseCase(PutProfileImage(storageService, photo), error)
        }
    }
}

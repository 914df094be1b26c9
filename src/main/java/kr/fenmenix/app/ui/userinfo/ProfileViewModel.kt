/*
 * Runs the profile edit screen. View actions push into input subjects, and the chains built in
 * init turn them into user loads, dialogs, uploads and saves, with results sent out through output
 * subjects. Loading stores the signed-in user in latestUser and fills the fields. Saving takes the
 * latest photo, uploads it only when it differs from the stored URL, sends it with the latest
 * nickname and bio, and then finishes the screen. Every subject is a PublishSubject and replays
 * nothing, so the view must subscribe to the outputs before calling subscribeUser.
 */
package kr.fenmenix.app.ui.userinfo

import android.content.Context
import android.net.Uri

import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.Maybe
import io.reactivex.MaybeSource

import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.R
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.ui.events.RxUtils
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.core.ui.BottomAlertDialog
import kr.fenmenix.app.core.ui.SchedulersViewModel
import kr.fenmenix.app.ui.userinfo.ProfileEditActions as Action
import kr.fenmenix.app.ui.userinfo.ProfileEditOutputs as Output

import app.appsync.AppSyncRepository
import app.appsync.ImageUploader
import app.core.threading.SchedulerProvider
import app.domain.usecase.PickImageUseCase

class ProfileViewModel(
    context: Context,
    authProvider: AccountApi,
    getImageFromGalleryApp: PickImageUseCase,
    userRepository: FollowApi,
    storageService: ImageUploader,
    appSyncService: AppSyncRepository,
    schedulersProvider: SchedulerProvider
) : SchedulersViewModel(schedulersProvider) {
    private val subscribeUserSubject = PublishSubject.create<UiEventType>()
    private val nicknameInput = PublishSubject.create<String>()
    private val bioInput = PublishSubject.create<String>()
    private val photoInput = PublishSubject.create<String>()
    private val updatePhotoClicks = PublishSubject.create<UiEventType>()
    private val saveProfileClicks = PublishSubject.create<UiEventType>()
    private val dropClicks = PublishSubject.create<UiEventType>()

    private val nicknameOutput = PublishSubject.create<String>()
    private val bioOutput = PublishSubject.create<String>()
    private val profilePhotoOutput = PublishSubject.create<String>()
    private val finishSubject = PublishSubject.create<Unit>()
    private val showBottomDialogSubject = PublishSubject.create<BottomAlertDialog>()

    /**
     * Replaced after each user load. PhotoCombiner reads it through a lambda, so saves compare
     * against the latest user rather than the empty starting value.
     */
    private var latestUser = User2.empty()

    init {
        // Handed to every use case call below.
        val errorSubject = PublishSubject.create<Throwable>()
        // Fired by the gallery button in the photo dialog.
        val chooseGallerySubject = PublishSubject.create<Unit>()

        // Under RxJava rules, an error that reaches any subscribe below ends that chain, so its
        // subject is no longer observed after errorOccurred runs.
        compositeDisposable.addAll(
            subscribeUserSubject
                .map { authProvider.loadSignInId() }
                .flatMapMaybe { userId -> singleUseCase({ userRepository.get(userId) }, errorSubject) }
                .doOnNext { element -> latestUser = element }
                .subscribe({ populateFields(it) }, { onLoadUserError(it) }),

            chooseGallerySubject
                .flatMapMaybe { requestGalleryImage(getImageFromGalleryApp, errorSubject, it) }
                .subscribe({ onImagePicked(it) }, { onPickImageError(it) }),

            updatePhotoClicks
                .map { createPhotoDialog(chooseGallerySubject, it) }
                .subscribe({ emitPhotoDialog(it) }, { onChoosePhotoError(it) }),

            saveProfileClicks.doOnNext { showLoading(it) }
                .withLatestFrom(photoInput.startWith(latestUser.profileUrl ?: ""),
                    PhotoCombiner({ latestUser }, this, errorSubject, storageService)
                )
                .flatMapMaybe { passThrough(it) }
                .withLatestFrom(nicknameInput.startWith(latestUser.nickname ?: ""),
                    bioInput.startWith(latestUser.bio ?: ""),
                    ProfileCombiner()
                )
                .flatMapMaybe { updateUserProfile(errorSubject, appSyncService, it) }
                .subscribe({ onProfileSaved(it) }, { onSaveProfileError(it) }),

            dropClicks
                .map { createDropDialog(it) }
                .subscribe({ emitDropDialog(it) }, { onDropError(it) })
        )
    }

    private fun emitPhotoDialog(dialog: BottomAlertDialog) {
        showBottomDialogSubject.onNext(dialog)
    }

    private fun onChoosePhotoError(throwable: Throwable) {
        errorOccurred(throwable, EventType.None)
    }

    private fun showLoading(it: UiEventType?) {
        loadingSubject.onNext(true)
    }

    private fun passThrough(v: Maybe<String>): MaybeSource<String> {
        return v
    }

    private fun onSaveProfileError(throwable: Throwable) {
        errorOccurred(throwable, EventType.None)
    }

    private fun emitDropDialog(dialog: BottomAlertDialog) {
        showBottomDialogSubject.onNext(dialog)
    }

    private fun onDropError(throwable: Throwable) {
        errorOccurred(throwable, EventType.None)
    }

    /**
     * This also feeds photoInput, so a later save sees the loaded URL and PhotoCombiner skips the
     * upload when the photo is unchanged. Nickname and bio go only to the outputs.
     */
    private fun populateFields(user: User2) {
        input().inputPhoto(user.profileUrl ?: "")
        profilePhotoOutput.onNext(user.profileUrl ?: "")
        nicknameOutput.onNext(user.nickname ?: "")
        bioOutput.onNext(user.bio ?: "")
    }

    private fun onLoadUserError(throwable: Throwable) {
        errorOccurred(throwable, EventType.None)
    }

    private fun requestGalleryImage(getImageFromGalleryApp: PickImageUseCase, error: PublishSubject<Throwable>, it: Unit): MaybeSource<Uri> {
        // The item is cast to Uri. Any other type fails the map with a ClassCastException, which
        // reaches onPickImageError.
        return RxUtils.neverError(getImageFromGalleryApp[0], error).map { it as Uri }
    }

    /**
     * Both the save input and the display get the URI string, so the next save treats it as a new
     * photo and uploads it.
     */
    private fun onImagePicked(uri: Uri) {
        input().inputPhoto(uri.toString())
        profilePhotoOutput.onNext(uri.toString())
    }

    private fun onPickImageError(throwable: Throwable) {
        errorOccurred(throwable, EventType.None)
    }

    private fun createPhotoDialog(chooseGallery: PublishSubject<Unit>, it: UiEventType?): BottomAlertDialog {
        return BottomAlertDialog.newInstance(
            R.string.dialog_title_update_photo,
            *arrayOf(
                Triple(-1, R.string.button_restore_photo) {
                    input().inputPhoto("")
                    profilePhotoOutput.onNext("")
                },
                Triple(-1, R.string.button_choose_gallery) {
                    // This only signals. The gallery pick itself runs in the chooseGallerySubject
                    // chain.
                    chooseGallery.onNext(Unit)
                }
            )
        )
    }

    private fun createDropDialog(it: UiEventType?): BottomAlertDialog {
        return BottomAlertDialog.newInstance(
            R.string.dialog_title_drop_edit_profile,
            *arrayOf(
                Triple(-1, R.string.button_delete_red) {
                    // Leaves without saving; nothing is sent to appSyncService.
                    finishSubject.onNext(Unit)
                }
            )
        )
    }

    private fun updateUserProfile(
        error: PublishSubject<Throwable>,
        appSyncService: AppSyncRepository,
        dstr: Triple<String, String, String>
    ): MaybeSource<User2> {
        // ProfileCombiner builds the order photo, nickname, bio. updateUser takes them as
        // nickname, bio, photo.
        val (photo, nickname, bio) = dstr
        return singleUseCase({ appSyncService.updateUser(nickname, bio, photo) }, error)
    }

    /**
     * Clears the loading flag set by showLoading. The returned user is not used.
     */
    private fun onProfileSaved(user: User2) {
        Logger.d("complete save profile.")
        loadingSubject.onNext(false)
        finishSubject.onNext(Unit)
    }

    /**
     * Each call builds a new action object, but every one pushes into the same subjects.
     */
    override fun input(): Action = profileEditActions()

    override fun output(): Output = profileEditOutputs()

    private fun profileEditActions() = object : Action {
        override fun drop() = dropClicks.onNext(UiEventType.CLICK)

        override fun saveProfile() = saveProfileClicks.onNext(UiEventType.CLICK)

        override fun clickUpdatePhoto() = updatePhotoClicks.onNext(UiEventType.CLICK)

        override fun inputNickname(param: String) = nicknameInput.onNext(param)

        override fun inputBio(param: String) = bioInput.onNext(param)

        override fun inputPhoto(param: String) = photoInput.onNext(param)

        override fun subscribeUser() = subscribeUserSubject.onNext(UiEventType.EVENT)
    }

    private fun profileEditOutputs() = object : Output {
        override fun showBottomDialog(): Observable<BottomAlertDialog> = showBottomDialogSubject

        override fun nickname(): Observable<String> = nicknameOutput

        override fun bio(): Observable<String> = bioOutput

        override fun profilePhoto(): Observable<String> = profilePhotoOutput

        override fun finish(): Observable<Unit> = finishSubject
    }
}

/*
 * Drives the profile step of sign-up and the birth-year and sex edit for manager accounts. Input
 * methods push clicks and values onto private subjects. Pipelines built once in init combine these
 * and emit navigation, dialog, button-state and error events on output subjects that the screen
 * observes. Birth year and sex flow through birthYearSubject and sexSubject, which feed the enable
 * check, the picker dialog and both confirm paths. A confirm runs federated sign-up, push-token
 * registration, profile-photo copying and a user update in that order, and failures gather in one
 * error subject that becomes messages.
 */
package kr.fenmenix.app.core.ui.auth

import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.net.toFile
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject
import com.orhanobut.logger.Logger
import app.domain.usecase.FederatedSignUpUseCase
import app.domain.usecase.UpdatePushTokenUseCase
import app.core.threading.SchedulerProvider
import app.appsync.AppSyncRepository
import app.appsync.ImageUploader
import kr.fenmenix.app.core.ui.BirthPickerDialog
import kr.fenmenix.app.core.ui.SchedulersViewModel
import kr.fenmenix.app.model.LoginProvider
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.t3.analytics.Analytics
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.ui.events.handleError
import kr.fenmenix.app.ui.events.neverError
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kr.fenmenix.app.di.saveToFile

class SignUpProfileViewModel(
        context: Context,
        userRepository: FollowApi,
        authProvider: AccountApi,
        appSyncService: AppSyncRepository,
        storageService: ImageUploader,
        private val loginType: LoginProvider,
        private val federatedSignUp: FederatedSignUpUseCase,
        private val registerFcm: UpdatePushTokenUseCase,
        schedulersProvider: SchedulerProvider
) : SchedulersViewModel(schedulersProvider) {
    /**
     * Carries the pair from bindView, which is split into birthYearSubject and sexSubject so
     * prefilled values travel the same path as user input.
     */
    private val birthYearSexSubject = PublishSubject.create<Pair<String, Int>>()
    private val birthInputClickSubject = PublishSubject.create<UiEventType>()
    private val userSexSubject = PublishSubject.create<User2.Sex>()
    private val confirmClickSubject = PublishSubject.create<UiEventType>()
    private val managerConfirmClickSubject = PublishSubject.create<UiEventType>()
    private val backClickSubject = PublishSubject.create<UiEventType>()
    private val showBirthDialogSubject = PublishSubject.create<BirthPickerDialog>()
    private val errorMessageSubject = PublishSubject.create<String>()
    private val goHomeSubject = PublishSubject.create<Unit>()
    private val goBackSubject = PublishSubject.create<Unit>()
    /**
     * Fed by a combineLatest seeded with "" and -1, so it stays false until both a non-empty birth
     * year and a sex arrive; e.g. "1990" with -1 gives false, then sex 1 gives true.
     */
    private val confirmEnabledSubject = PublishSubject.create<Boolean>()
    private val birthYearSubject = PublishSubject.create<String>()
    private val sexSubject = PublishSubject.create<Int>()

    init {
        // Collects failures from the sign-up, upload and update steps; it is mapped through
        // handleError with ErrorPassthroughMapper into errorMessageSubject.
        val errorSubject = PublishSubject.create<Throwable>()
        // Local state captured by the lambdas below, holding the last birth year seen, which is
        // used as the dialog's starting value.
        var latestBirth = 0

        compositeDisposable.addAll(
                birthYearSexSubject.subscribe({ (birthYear, sex) ->
                    birthYearSubject.onNext(birthYear)
                    sexSubject.onNext(sex)
                }, Logger::d),

                birthYearSubject.subscribe({
                    // Non-numeric or empty input falls back to 0, so "1990" gives 1990 and ""
                    // gives 0.
                    latestBirth = it.toIntOrNull() ?: 0
                }, Logger::d),

                birthInputClickSubject.map {
                    // A fresh dialog is built per click; picking a year feeds birthYearSubject,
                    // which updates latestBirth and the enable state, while the second action does
                    // nothing.
                    BirthPickerDialog.newInstance(latestBirth, {
                        birthYearSubject.onNext(it.toString())
                    }, EmptyAction)
                }.subscribe({ showBirthDialogSubject.onNext(it) }, Logger::d),

                userSexSubject.subscribe({ sexSubject.onNext(it.value) }, Logger::d),

                Observable.combineLatest(
                        birthYearSubject.startWith(""),
                        sexSubject.startWith(-1),
                        BiFunction<String, Int, Boolean> { birthYear, sex ->
                            birthYear.isNotEmpty() && sex != -1
                        }
                ).subscribe({ confirmEnabledSubject.onNext(it) }, Logger::d),

                confirmClickSubject
                        .doOnNext { loadingSubject.onNext(true) }
                    .withLatestFrom(birthYearSubject, sexSubject, Function3 { _: UiEventType, birthYear: String, sex: Int ->
                        val requestBody = authProvider.loadTemporaryRequestBody()
                        // apply returns the loaded body with birthYear and sex added, and that
                        // body is what the sign-up step receives; withLatestFrom drops a click
                        // until both subjects have emitted.
                        requestBody.apply {
                            put("birthYear", birthYear)
                            put("sex", sex)
                        }
                    })
                    .flatMapMaybe { body ->
                        federatedSignUp.get(loginType to body).neverError(
                                errorSubject
                        ).doOnSuccess {
                            // Sent only after sign-up succeeds, tagged with the provider's enum
                            // name.
                            Analytics.Event.SignUp(loginType.name).send()
                        }
                    }
                    .flatMapMaybe {
                        // Push-token registration starts only once sign-up has emitted a value.
                        registerFcm.get(Unit).neverError(
                                errorSubject
                        )
                    }
                    .map {
                        // The body is loaded again to read profile data; missing keys yield "", so
                        // the pair may be ("", "").
                        val body = authProvider.loadTemporaryRequestBody()
                        val profileImgUrl = body.optString("profileUrl", "")
                        val nickname = body.optString("nickname", "")

                        return@map profileImgUrl to nickname
                    }
                    .flatMapMaybe { (profileUrl, nickname) ->
                        // Copies the sign-up profile image into the user's photo; a failed upload leaves the photo URL empty.
                        singleUseCase({
                            Single.fromCallable {
                                // An empty or malformed profileUrl throws here, and a non-HTTPS
                                // URL fails the cast below; both cases end in onErrorReturn with
                                // an empty photo URL.
                                val url = URL(profileUrl)
                                val connection = url.openConnection() as HttpsURLConnection
                                connection.connect()
                                val bitmap = connection.inputStream.use {
                                    BitmapFactory.decodeStream(it)
                                }

                                // The bitmap is written to a local file named from "profile", and
                                // the returned Uri is converted to a File for upload.
                                return@fromCallable bitmap.saveToFile(context, "profile").toFile()
                            }.flatMap {
                                storageService.putImage("profile", it)
                            }.onErrorReturn {
                                // onErrorReturn covers only the download, save and upload steps; a
                                // failing updateUser is not caught here.
                                Logger.e(it, "프로필 업로드 중 오류가 발생하였습니다.")
                                ""
                            }.flatMap { photoUrl ->
                                appSyncService.updateUser(nickname, "", photoUrl)
                            }
                            .map { }
                        }, errorSubject)
                    }.subscribe({
                        // Home is opened only after every step, including the user update, has
                        // emitted.
                        goHomeSubject.onNext(Unit)
                    }, {
                        // Errors reaching the end of the chain go to the same subject, so they are
                        // shown like step failures.
                        errorSubject.onNext(it)
                    }),

                managerConfirmClickSubject
                        .doOnNext { loadingSubject.onNext(true) }
                        .withLatestFrom(birthYearSubject, sexSubject, Function3<UiEventType, String, Int, Pair<String, Int>>{_, birthYear, sex ->
                            return@Function3 birthYear to sex
                        })
                        .flatMapMaybe { (birthYear, sex) ->
                            singleUseCase({
                                // Manager accounts skip sign-up and only update birth year and
                                // sex, then go back.
                                appSyncService.updateUser(birthYear = birthYear, sex = sex)
                            }, errorSubject)
                        }.subscribe(
                                { goBackSubject.onNext(Unit) },
                                Logger::d
                        ),
                backClickSubject.subscribe({
                    goBackSubject.onNext(Unit)
                }, Logger::d),

                errorSubject
                        .handleError(ErrorPassthroughMapper)
                    .subscribe(
                        { errorMessageSubject.onNext(it) },
                        Logger::d
                    )
        )
    }

    override fun input() = object : UserInfoInputEvents {
        override fun clickInputBirth() {
            birthInputClickSubject.onNext(UiEventType.CLICK)
        }

        // Prefills the screen; both values reach the same subjects as user input, so the button
        // state and latestBirth follow them.
        override fun bindView(birthYear: String, sex: Int) {
            birthYearSexSubject.onNext(birthYear to sex)
        }

        // Only the enum's int value is forwarded, which the enable check compares against -1.
        override fun clickUserSex(param: User2.Sex) {
            userSexSubject.onNext(param)
        }

        override fun clickConfirm() {
            confirmClickSubject.onNext(UiEventType.CLICK)
        }

        override fun clickBack() {
            backClickSubject.onNext(UiEventType.CLICK)
        }

        override fun clickConfirmInManagerAccount() {
            managerConfirmClickSubject.onNext(UiEventType.CLICK)
        }
    }

    override fun output() = object : BirthInputOutputs {
        override fun goBackPage(): Observable<Unit> = goBackSubject
        override fun goHomeActivity(): Observable<Unit> = goHomeSubject
        override fun birthYear(): Observable<String> = birthYearSubject
        fun sex(): Observable<Int> = sexSubject
        override fun showBirthInputDialog(): Observable<BirthPickerDialog> = showBirthDialogSubject
        override fun enableConfirmButton(): Observable<Boolean> = confirmEnabledSubject
        fun showErrorMessage(): Observable<String> = errorMessageSubject
    }
}

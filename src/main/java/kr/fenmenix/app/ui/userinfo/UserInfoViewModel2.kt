/*
 * Turns user input into display state for a user row with a follow button. A User2 passed in
 * directly, or an id that is first fetched through the repository, updates the remembered user id
 * and the follow button's visibility and label, then feeds a live subscription whose updates drive
 * the profile image URL and nickname. Follow clicks run the follow use case for the remembered id.
 * Every output is a PublishSubject, so a view sees only values emitted after it subscribes and
 * must subscribe before calling the inputs.
 */
package kr.fenmenix.app.ui.userinfo

import android.content.Context
import android.text.Spannable
import com.orhanobut.logger.Logger
import app.core.threading.SchedulerProvider
import app.domain.usecase.FollowUseCase
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.di.R
import kr.fenmenix.app.model.User2
import kr.fenmenix.app.t3.api.FollowApi
import kr.fenmenix.app.ui.events.UiEventType
import kr.fenmenix.app.ui.events.neverError
import kr.fenmenix.app.di.getNicknameString
import kr.fenmenix.app.di.isMe
import kr.fenmenix.app.core.ui.BaseViewModel

/**
 * The context is used for string lookups, the isMe check and nickname formatting; the repository
 * gives both a one-shot get and a live subscribe per user id.
 */
class UserInfoViewModel2(
    context: Context,
    followUser: FollowUseCase,
    userRepository: FollowApi,
    schedulersProvider: SchedulerProvider
) : BaseViewModel(schedulersProvider) {

    /**
     * Fed by subscribeUser; the user is already loaded, so the chain goes straight to the button
     * state and live subscription.
     */
    private val userSubject: PublishSubject<User2> = PublishSubject.create()
    /**
     * Fed by fetchAndSubscribeUser; the id is loaded with get before the same steps as for a
     * passed user run.
     */
    private val userIdSubject: PublishSubject<Int> = PublishSubject.create()
    private val userClickSubject: PublishSubject<UiEventType> = PublishSubject.create()
    /**
     * Carries the requested state, true to follow and false to unfollow, which is paired with
     * latestUserId for the use case.
     */
    private val followClickSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Output subjects are handed out unchanged by output() and keep no last value.
     */
    private val profileUrlSubject: PublishSubject<String> = PublishSubject.create()
    private val nicknameSubject: PublishSubject<Spannable> = PublishSubject.create()
    private val enableFollowSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val showFollowButtonSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * The Boolean says whether the user is followed; the String is the matching button label.
     */
    private val followTextSubject: PublishSubject<Pair<Boolean, String>> = PublishSubject.create()
    private val goLoginSubject: PublishSubject<Unit> = PublishSubject.create()

    init {
        val error = PublishSubject.create<Throwable>()
        // Id of the most recently shown user, used as the target of follow requests
        var latestUserId = -1

        // The chains start here in init, before any input arrives, and their subscriptions are
        // held in compositeDisposable.
        compositeDisposable.addAll(
            userSubject
                .doOnNext { user -> latestUserId = user.id }
                .doOnNext { user ->
                    showFollowButtonSubject.onNext(!context.isMe(user.id))
                    // Only following == true counts as followed, so a null following gives (false,
                    // follow label).
                    followTextSubject.onNext(
                        if (user.following == true) {
                            true to context.getString(R.string.button_unfollow)
                        } else {
                            false to context.getString(R.string.button_follow)
                        }
                    )
                }
                .switchMap { user ->
                    Logger.d("user info")
                    Logger.d(user)
                    // switchMap drops the subscription for the previous user when a new one
                    // arrives, so only the latest user's updates reach the outputs.
                    observableUseCase({ userRepository.subscribe(user.id) }, error)
                }
                .subscribe({ user ->
                    profileUrlSubject.onNext(user.profileUrl ?: "")
                    nicknameSubject.onNext(context.getNicknameString(user.nickname, user.deleted))
                }, { Logger.d(it) }),
            userIdSubject
                .doOnNext { userId -> latestUserId = userId }
                .switchMapMaybe { userId -> singleUseCase({ userRepository.get(userId) }, EventType.Get) }
                .doOnNext { user ->
                    showFollowButtonSubject.onNext(!context.isMe(user.id))
                    // Same button state as for a passed user, computed from the fetched copy;
                    // latestUserId was already set from the requested id.
                    followTextSubject.onNext(
                        if (user.following == true) {
                            true to context.getString(R.string.button_unfollow)
                        } else {
                            false to context.getString(R.string.button_follow)
                        }
                    )
                }
                .switchMap { user -> observableUseCase({ userRepository.subscribe(user.id) }, EventType.Get) }
                .subscribe({ user ->
                    profileUrlSubject.onNext(user.profileUrl ?: "")
                    // Unlike the passed-user chain, which only logs failures, errors here are
                    // reported through errorOccurred with EventType.Get.
                    nicknameSubject.onNext(context.getNicknameString(user.nickname, user.deleted))
                }, { errorOccurred(it, EventType.Get) }),
            followClickSubject
                .doOnNext { enableFollowSubject.onNext(false) }
                .flatMapMaybe { follow ->
                    followUser.get(latestUserId to follow)
                        .doFinally { enableFollowSubject.onNext(true) }
                        .neverError(error)
                }
                .subscribe({ success ->
                    // A failed follow request resets the button and sends the user to the login page
                    if (!success) {
                        // The label goes to the follow state whether the click asked to follow or
                        // to unfollow.
                        followTextSubject.onNext(false to context.getString(R.string.button_follow))
                        goLoginSubject.onNext(Unit)
                    }
                }, { Logger.d(it) })
        )
    }

    /**
     * Each call builds a new object, but all of them push into the same subjects.
     */
    override fun input(): UserInfoInput2 {
        return object : UserInfoInput2 {
            override fun clickFollow(follow: Boolean) {
                // enableFollow emits false before each request and true once it finishes;
                // flatMapMaybe lets requests from repeated clicks run side by side.
                followClickSubject.onNext(follow)
            }

            fun clickUser() {
                userClickSubject.onNext(UiEventType.CLICK)
            }

            override fun fetchAndSubscribeUser(userId: Int) {
                userIdSubject.onNext(userId)
            }

            override fun subscribeUser(param: User2) {
                userSubject.onNext(param)
            }
        }
    }

    /**
     * Every call returns the same subjects, so all observers share one set of streams.
     */
    override fun output(): UserFollowOutputs {
        return object : UserFollowOutputs {
            override fun userProfile(): Observable<String> = profileUrlSubject
            override fun nickname(): Observable<Spannable> = nicknameSubject
            override fun enableFollow(): Observable<Boolean> = enableFollowSubject
            override fun showFollowButton(): Observable<Boolean> = showFollowButtonSubject
            override fun isFollow(): Observable<Pair<Boolean, String>> = followTextSubject
            override fun goLoginPage(): Observable<Unit> = goLoginSubject
        }
    }
}

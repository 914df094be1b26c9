/*
 * Turns the two buttons of a login prompt into navigation events. Each input method pushes a click
 * onto a private subject. Subscriptions registered once in init relay those clicks to the output
 * subjects that the screen observes. The decline path first clears stored account info. All
 * subscriptions are held in compositeDisposable.
 */
package kr.fenmenix.app.core.ui.auth

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.core.threading.SchedulerProvider
import kr.fenmenix.app.di.EventType
import kr.fenmenix.app.core.ui.SchedulersViewModel
import kr.fenmenix.app.t3.api.AccountApi
import kr.fenmenix.app.ui.events.UiEventType

class LoginPromptViewModel(authProvider: AccountApi, schedulersProvider: SchedulerProvider) :
    SchedulersViewModel(schedulersProvider) {
    private val goAuthSubject = PublishSubject.create<String>()
    private val goHomeSubject = PublishSubject.create<String>()
    private val goLoginSubject = PublishSubject.create<UiEventType>()
    private val doNotLoginSubject = PublishSubject.create<UiEventType>()

    init {
        compositeDisposable.addAll(
                goLoginSubject.subscribe({
                    // The empty string is only a signal and carries no data.
                    goAuthSubject.onNext("")
                }) { errorOccurred(it, EventType.None) },
                doNotLoginSubject.subscribe({
                    // Account info is cleared before the home event is emitted, so subscribers
                    // react only after the clear.
                    authProvider.clearAccountInfo()
                    goHomeSubject.onNext("")
                }){ errorOccurred(it, EventType.None) }
        )
    }

    override fun input() = object : LoginPromptInputs {
        override fun clickGoToLoginPage() {
            goLoginSubject.onNext(UiEventType.CLICK)
        }

        override fun clickDoNotLogin() {
            doNotLoginSubject.onNext(UiEventType.CLICK)
        }
    }

    override fun output() = object : LoginPromptOutputs {
        // These are PublishSubjects, so events emitted before the screen subscribes are not
        // replayed.
        override fun goAuthActivity(): Observable<String> = goAuthSubject
        override fun goHomeActivity(): Observable<String> = goHomeSubject
    }
}

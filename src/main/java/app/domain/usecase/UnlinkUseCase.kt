/*
 * Unlinks the social login account. Only when the unlink succeeds does it clear the federated
 * account info and wipe the app's local data.
 */
package app.domain.usecase

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import app.auth.LoginProvider
import app.core.threading.SchedulerProvider
import app.usecase.SingleUseCase
import kr.fenmenix.app.t3.api.AccountApi

class UnlinkUseCase(
    private val socialAuthProvider: LoginProvider,
    private val federatedAuthProvider: AccountApi,
    schedulersProvider: SchedulerProvider
) : SingleUseCase<Unit, Activity>(schedulersProvider) {

    /**
     * The provider needs callerActivity set before unlink runs. An error from unlink leaves the
     * stored account data in place.
     */
    override fun buildUseCaseSingle(params: Activity) =
        socialAuthProvider.run {
            callerActivity = params
            unlink().doOnSuccess { clearSessionData(activity = params) }
        }

    /**
     * clearApplicationUserData runs right after clearAccountInfo, whatever that call returns. It
     * erases all app data and stops the process.
     */
    private fun clearSessionData(activity: Activity) =
        federatedAuthProvider
            .clearAccountInfo()
            .apply {
                (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
            }
}

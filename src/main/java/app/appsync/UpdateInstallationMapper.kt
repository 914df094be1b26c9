/*
 * Function object that logs the updateInstallation() value of UpdateInstallationData at debug
 * level through Logger, then calls updateInstallation() again and returns that nullable Boolean.
 */
package app.appsync

import com.orhanobut.logger.Logger

import kr.fenmenix.app.di.UpdateInstallationMutation

object UpdateInstallationMapper : (UpdateInstallationMutation.UpdateInstallationData) -> Boolean? {
    override fun invoke(p1: UpdateInstallationMutation.UpdateInstallationData): Boolean? {
        Logger.d("FCM 토큰 갱신: ${p1.updateInstallation()}")
        return p1.updateInstallation()
    }
}

/*
 * Receives a Unit signal and opens the login screen using the group's context.
 */
package kr.fenmenix.app.ui.post

import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.core.ui.auth.LoginActivity

class LoginStart(
    private val group: SubscriptionViewGroup
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        LoginActivity.start(group.context)
    }
}

/*
 * Opens the login screen with the subscription group's context whenever a follow event arrives;
 * the Unit argument carries no data.
 */
package kr.fenmenix.app.ui.post

import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.core.ui.auth.LoginActivity

class OpenLoginOnFollow(
    private val group: SubscriptionViewGroup,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        LoginActivity.start(group.context)
    }
}

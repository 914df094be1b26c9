/*
 * Opens the user info screen for the received user id using the group's context.
 */
package kr.fenmenix.app.ui.post

import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.ui.userinfo.UserInfoActivity

class UserInfoStart(
    private val group: SubscriptionViewGroup
) : (Int) -> Unit {
    override fun invoke(userId: Int) {
        UserInfoActivity.start(group.context, userId)
    }
}

/*
 * Sets whether the follow checkbox in the subscription group is enabled from the given flag,
 * finding the view by id on every call.
 */
package kr.fenmenix.app.ui.post

import android.widget.CheckBox
import kr.fenmenix.app.di.R
import kr.fenmenix.app.core.ui.SubscriptionViewGroup

class SetFollowEnabledFromBoolean(
    private val group: SubscriptionViewGroup,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        group.findViewById<CheckBox>(R.id.btn_follow).isEnabled = enabled
    }
}

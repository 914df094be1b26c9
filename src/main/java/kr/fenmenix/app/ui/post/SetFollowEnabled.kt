/*
 * Enables or disables the follow checkbox inside the subscription group, looking it up by id on
 * each call.
 */
package kr.fenmenix.app.ui.post

import android.widget.CheckBox
import kr.fenmenix.app.di.R
import kr.fenmenix.app.core.ui.SubscriptionViewGroup

class SetFollowEnabled(
    private val group: SubscriptionViewGroup,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        group.findViewById<CheckBox>(R.id.btn_follow).isEnabled = enabled
    }
}

/*
 * Shows or hides the follow checkbox in the subscription group by passing the flag to the
 * setVisible extension.
 */
package kr.fenmenix.app.ui.post

import android.widget.CheckBox
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.SubscriptionViewGroup

class SetFollowVisible(
    private val group: SubscriptionViewGroup,
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        group.findViewById<CheckBox>(R.id.btn_follow)
            .setVisible(visible)
    }
}

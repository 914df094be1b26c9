/*
 * Enables or disables both vote checkboxes together from one boolean, so voting is allowed on both
 * buttons or on neither.
 */
package kr.fenmenix.app.ui.post

import android.widget.CheckBox
import kr.fenmenix.app.di.R.id.btn_vote_down
import kr.fenmenix.app.di.R.id.btn_vote_up
import kr.fenmenix.app.core.ui.SubscriptionViewGroup

class VoteButtonsEnable(
    private val group: SubscriptionViewGroup
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        group.findViewById<CheckBox>(btn_vote_up)
            .isEnabled = enabled

        group.findViewById<CheckBox>(btn_vote_down)
            .isEnabled = enabled
    }
}

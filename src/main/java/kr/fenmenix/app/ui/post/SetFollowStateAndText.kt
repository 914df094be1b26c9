/*
 * Applies a (checked, label) pair to the follow checkbox in the subscription group, setting its
 * checked state first and then its text.
 */
package kr.fenmenix.app.ui.post

import android.widget.CheckBox
import kr.fenmenix.app.di.R
import kr.fenmenix.app.core.ui.SubscriptionViewGroup

class SetFollowStateAndText(
    private val group: SubscriptionViewGroup,
) : (Pair<Boolean, String>) -> Unit {
    override fun invoke(value: Pair<Boolean, String>) {
        // Example: (true, label) checks the box and shows that label.
        val (checked, text) = value
        group.findViewById<CheckBox>(R.id.btn_follow).isChecked = checked
        group.findViewById<CheckBox>(R.id.btn_follow).text = text
    }
}

/*
 * Enables or disables the vote-up and vote-down checkboxes together, so both always receive the
 * same flag.
 */
package kr.fenmenix.app.ui.post

import android.view.View
import android.widget.CheckBox
import kr.fenmenix.app.di.R

class SetVoteButtonsEnabled(
    private val view: View,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        view.findViewById<CheckBox>(R.id.btn_vote_up).isEnabled = enabled
        view.findViewById<CheckBox>(R.id.btn_vote_down).isEnabled = enabled
    }
}

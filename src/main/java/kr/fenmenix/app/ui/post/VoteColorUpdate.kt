/*
 * Maps a vote state to the look of the vote controls in a group, checking at most one of the up
 * and down checkboxes and tinting the vote count to match.
 */
package kr.fenmenix.app.ui.post

import android.widget.CheckBox
import android.widget.TextView
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id.btn_vote_down
import kr.fenmenix.app.di.R.id.btn_vote_up
import kr.fenmenix.app.di.R.id.tv_vote_count
import kr.fenmenix.app.model.VoteState
import kr.fenmenix.app.core.ui.SubscriptionViewGroup

class VoteColorUpdate(
    private val group: SubscriptionViewGroup
) : (VoteState) -> Unit {

    // Syncs the vote buttons and the colour of the vote count with the current vote.
    override fun invoke(state: VoteState) {
        // Each branch sets both checkboxes and the count colour, so whatever an earlier state left
        // behind is overwritten.
        when (state) {
            // A like checks only the up button and colours the count grapefruit.
            VoteState.LIKE -> {
                group.findViewById<CheckBox>(btn_vote_up)
                    .isChecked = true

                group.findViewById<CheckBox>(btn_vote_down)
                    .isChecked = false

                group.findViewById<TextView>(tv_vote_count)
                    .setTextColor(group.context.getColor(R.color.grapefruit))
            }
            // A dislike mirrors the like case: only the down button is checked and the count turns
            // blue purple.
            VoteState.UNLIKE -> {
                group.findViewById<CheckBox>(btn_vote_up)
                    .isChecked = false

                group.findViewById<CheckBox>(btn_vote_down)
                    .isChecked = true

                group.findViewById<TextView>(tv_vote_count)
                    .setTextColor(group.context.getColor(R.color.blue_purple))
            }
            // With an unknown vote both buttons are cleared and the count is coloured bluey grey.
            VoteState.UNKNOWN -> {
                group.findViewById<CheckBox>(btn_vote_up)
                    .isChecked = false

                group.findViewById<CheckBox>(btn_vote_down)
                    .isChecked = false

                group.findViewById<TextView>(tv_vote_count)
                    .setTextColor(group.context.getColor(R.color.bluey_grey))
            }
        }
    }
}

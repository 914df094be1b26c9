/*
 * Handles a click on the follow checkbox: it relabels the checkbox from its checked state and
 * reports that state to the user-info view model.
 */
package kr.fenmenix.app.ui.post

import android.view.View
import android.widget.CheckBox
import kr.fenmenix.app.di.R
import kr.fenmenix.app.di.R.id.btn_follow
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.ui.userinfo.UserInfoViewModel2

class FollowClick(
    private val group: SubscriptionViewGroup,
    private val viewModel: UserInfoViewModel2
) : (View) -> Unit {
    override fun invoke(it: View) {
        // The checked state is read once and used for both the label and the view model, so the
        // two always agree.
        val isChecked = group.findViewById<CheckBox>(btn_follow)
            .isChecked

        // A checked box shows the unfollow label and an unchecked box shows the follow label.
        group.findViewById<CheckBox>(btn_follow)
            .setText(
                if (isChecked) {
                    R.string.button_unfollow
                } else R.string.button_follow
            )

        viewModel.input()
            .clickFollow(isChecked)
    }
}

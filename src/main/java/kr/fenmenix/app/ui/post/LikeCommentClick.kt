/*
 * Handles a click on the like button: it clears the dislike checkbox, then reports a like click to
 * the comment view model.
 */
package kr.fenmenix.app.ui.post

import android.view.View
import android.widget.CheckBox
import kr.fenmenix.app.di.R.id.btn_vote_down
import kr.fenmenix.app.core.ui.SubscriptionViewGroup

class LikeCommentClick(
    private val group: SubscriptionViewGroup,
    private val viewModel: CommentViewModel2
) : (View) -> Unit {
    override fun invoke(it: View) {

        // Unchecking the opposite button keeps like and dislike from both showing as selected.
        group.findViewById<CheckBox>(btn_vote_down)
            .isChecked = false

        viewModel.input()
            .clickLikeComment()
    }
}

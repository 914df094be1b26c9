/*
 * Forwards a click on the more button to the comment view model, passing the group's context.
 */
package kr.fenmenix.app.ui.post

import android.view.View
import kr.fenmenix.app.core.ui.SubscriptionViewGroup

class MoreClick(
    private val viewModel: CommentViewModel2,
    private val group: SubscriptionViewGroup
) : (View) -> Unit {
    override fun invoke(it: View) {
        viewModel.input()
            .clickMore(group.context)
    }
}

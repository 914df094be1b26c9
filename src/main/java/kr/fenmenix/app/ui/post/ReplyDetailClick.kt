/*
 * Forwards a click to the comment view model as a reply-for-detail input.
 */
package kr.fenmenix.app.ui.post

import android.view.View

class ReplyDetailClick(
        private val viewModel: CommentViewModel2
) : (View) -> Unit {
    override fun invoke(it: View) {
        viewModel.input()
                .clickReplyForDetail()
    }
}

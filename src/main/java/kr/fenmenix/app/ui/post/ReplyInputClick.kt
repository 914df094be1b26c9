/*
 * Forwards a click to the comment view model's clickReplyForInput handler.
 */
package kr.fenmenix.app.ui.post

import android.view.View

class ReplyInputClick(
    private val viewModel: CommentViewModel2
) : (View) -> Unit {
    override fun invoke(it: View) {
        viewModel.input()
            .clickReplyForInput()
    }
}

/*
 * Forwards a click on the comment input to the adapter's view model as clickCommentInput.
 */
package kr.fenmenix.app.ui.post

import android.view.View

class CommentInputClick(
    private val adapter: PostDetailListAdapter
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.viewModel.input()
            .clickCommentInput()
    }
}

/*
 * Forwards a tap on the comment input to the adapter's view model input.
 */
package kr.fenmenix.app.ui.post

import android.view.View

class ClickCommentInput(
    private val adapter: PostDetailListAdapter,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.viewModel.input().clickCommentInput()
    }
}

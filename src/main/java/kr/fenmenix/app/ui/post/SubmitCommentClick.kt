/*
 * Forwards a click to the adapter's view model as a submit-comment input.
 */
package kr.fenmenix.app.ui.post

import android.view.View

class SubmitCommentClick(
    private val adapter: PostDetailListAdapter
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.viewModel.input()
            .clickSubmitComment()
    }
}

/*
 * Forwards a tap on the play control to the adapter's view model input, ignoring the tapped view.
 */
package kr.fenmenix.app.ui.post

import android.view.View

class ClickPlayPost(
    private val adapter: PostDetailListAdapter,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.viewModel.input().clickPlayPost()
    }
}

/*
 * Forwards a view click to the adapter's view model as clickUser input.
 */
package kr.fenmenix.app.ui.post

import android.view.View

class AuthorClick(
    private val adapter: PostDetailListAdapter
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.viewModel.input()
            .clickUser()
    }
}

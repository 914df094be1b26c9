/*
 * Handles a like tap by unchecking the vote-down checkbox in the held row view, then telling the
 * adapter's view model input.
 */
package kr.fenmenix.app.ui.post

import android.view.View
import android.widget.CheckBox
import kr.fenmenix.app.di.R

class ClickLikePost(
    private val view: View,
    private val adapter: PostDetailListAdapter,
) : (View) -> Unit {
    override fun invoke(v: View) {
        // Looks up the opposite button in the captured row view, not in the tapped view v.
        view.findViewById<CheckBox>(R.id.btn_vote_down).isChecked = false
        adapter.viewModel.input().clickLikePost()
    }
}

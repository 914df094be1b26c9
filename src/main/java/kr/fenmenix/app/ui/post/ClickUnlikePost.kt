/*
 * Handles an unlike tap by unchecking the vote-up checkbox in the held row view, then telling the
 * adapter's view model input.
 */
package kr.fenmenix.app.ui.post

import android.view.View
import android.widget.CheckBox
import kr.fenmenix.app.di.R

class ClickUnlikePost(
    private val view: View,
    private val adapter: PostDetailListAdapter,
) : (View) -> Unit {
    override fun invoke(v: View) {
        view.findViewById<CheckBox>(R.id.btn_vote_up).isChecked = false
        adapter.viewModel.input().clickUnlikePost()
    }
}

/*
 * Forwards a click to the comment view model as a user click.
 */
package kr.fenmenix.app.ui.post

import android.view.View

class UserClick(
    private val viewModel: CommentViewModel2
) : (View) -> Unit {
    override fun invoke(it: View) {
        viewModel.input()
            .clickUser()
    }
}

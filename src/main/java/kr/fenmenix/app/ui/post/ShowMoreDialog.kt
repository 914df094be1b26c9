/*
 * Shows a bottom alert dialog through the adapter activity's support fragment manager, labelled
 * with the string "more dialog".
 */
package kr.fenmenix.app.ui.post

import kr.fenmenix.app.core.ui.BottomAlertDialog

class ShowMoreDialog(
    private val adapter: PostDetailListAdapter
) : (BottomAlertDialog) -> Unit {
    override fun invoke(dialog: BottomAlertDialog) {
        dialog.show(
            adapter.activity
                .supportFragmentManager,
            "more dialog"
        )
    }
}

/*
 * Displays each alert dialog it is given by calling its show method.
 */
package kr.fenmenix.app.ui.post

import android.app.AlertDialog

object ShowDialog : Function1<AlertDialog, Unit> {
    override fun invoke(dialog: AlertDialog) = dialog.show()
}

/*
 * Text watcher that toggles the send-comment button as the comment input changes; only
 * afterTextChanged does work, and the other two callbacks are no-ops.
 */
package kr.fenmenix.app.ui.post

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import kr.fenmenix.app.di.R.id.btn_send_comment

class CommentTextWatcher(private val view: View) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
    /**
     * A null editable disables the button, and because the text is trimmed, input of only spaces
     * counts as empty.
     */
    override fun afterTextChanged(editable: Editable?) {
        // The send button is enabled only while the input holds non-blank text.
        view.findViewById<TextView>(btn_send_comment)
            .isEnabled = editable?.trim()?.isNotEmpty() ?: false
    }
}

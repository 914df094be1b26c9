/*
 * Writes each received character sequence into the wrapped count text view.
 */
package kr.fenmenix.app.ui.post

import android.widget.TextView

class SetCountText(
    private val textView: TextView
) : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        textView.text = text
    }
}

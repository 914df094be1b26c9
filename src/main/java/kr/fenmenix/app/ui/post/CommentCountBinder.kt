/*
 * Binds a comment-count string to the tv_comment_count label inside a subscription view group,
 * looking the label up again on each call.
 */
package kr.fenmenix.app.ui.post

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import kr.fenmenix.app.di.R.id.tv_comment_count
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.SubscriptionViewGroup

class CommentCountBinder(
    private val group: SubscriptionViewGroup
) : (String) -> Unit {
    // An empty count hides the label but keeps its space; otherwise the count is rendered from HTML.
    override fun invoke(text: String) {
        when {
            text.isEmpty() -> {
                group.findViewById<TextView>(tv_comment_count)
                    .visibility = View.INVISIBLE
            }
            else -> {
                // Visibility is restored first because an earlier empty count may have left the
                // label invisible.
                group.findViewById<TextView>(tv_comment_count)
                    .setVisible(
                        true
                    )

                // The count is parsed as legacy-mode HTML, so markup in the string renders as
                // styled text rather than literal tags.
                group.findViewById<TextView>(tv_comment_count)
                    .text = HtmlCompat.fromHtml(
                    text,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }
    }
}

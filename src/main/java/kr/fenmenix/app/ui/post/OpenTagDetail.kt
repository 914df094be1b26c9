/*
 * Opens the tag detail screen for the tag fixed at construction, using the adapter's activity; the
 * tapped view is ignored.
 */
package kr.fenmenix.app.ui.post

import android.view.View
import kr.fenmenix.app.post.ui.tag.TagDetailActivity

class OpenTagDetail(
    private val adapter: PostDetailListAdapter,
    private val tag: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        TagDetailActivity.start(adapter.activity, tag, false)
    }
}

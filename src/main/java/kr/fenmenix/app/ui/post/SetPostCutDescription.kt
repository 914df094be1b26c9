/*
 * Sets the accessibility content description of the post-cut image in the subscription group to
 * the given text, leaving the image itself unchanged.
 */
package kr.fenmenix.app.ui.post

import kr.fenmenix.app.di.R
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.component.S3ImageView

class SetPostCutDescription(
    private val group: SubscriptionViewGroup,
) : (String) -> Unit {
    override fun invoke(value: String) {
        group.findViewById<S3ImageView>(R.id.iv_post_cut).apply {
            contentDescription = value
        }
    }
}

/*
 * Loads the given URL into the post-cut image of the subscription group, passing the URL unchanged
 * together with a fixed drawable resource.
 */
package kr.fenmenix.app.ui.post

import kr.fenmenix.app.di.R
import kr.fenmenix.app.core.ui.SubscriptionViewGroup
import kr.fenmenix.app.t3.ui.component.S3ImageView

class SetPostCutImage(
    private val group: SubscriptionViewGroup,
) : (String) -> Unit {
    override fun invoke(url: String) {
        // second argument is a drawable resource id
        group.findViewById<S3ImageView>(R.id.iv_post_cut)
            .setImageUrl(url, 2131230999)
    }
}

/*
 * Shows or hides the btn_more image in the group according to the boolean it receives, via the
 * setVisible extension.
 */
package kr.fenmenix.app.ui.post

import android.widget.ImageView
import kr.fenmenix.app.di.R.id.btn_more
import kr.fenmenix.app.di.setVisible
import kr.fenmenix.app.core.ui.SubscriptionViewGroup

class MoreButtonVisibility(
    private val group: SubscriptionViewGroup
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        group.findViewById<ImageView>(btn_more)
            .setVisible(
                visible
            )
    }
}

/*
 * Places a given view into the fl_comment frame as its only child, filling the frame in both
 * dimensions.
 */
package kr.fenmenix.app.ui.post

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kr.fenmenix.app.di.R.id.fl_comment
import kr.fenmenix.app.core.ui.SubscriptionViewGroup

class CommentViewAttach(val group: SubscriptionViewGroup) : (View) -> Unit {
    override fun invoke(it: View) {
        // Clearing first stops repeated calls from stacking views; without it each call would add
        // one more child to the frame.
        group.findViewById<FrameLayout>(fl_comment)
            .removeAllViews()

        group.findViewById<FrameLayout>(fl_comment)
            .addView(
                it,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
    }
}

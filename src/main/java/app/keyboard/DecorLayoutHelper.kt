/*
 * Wraps an activity's window as a KeyboardAwareLayout, with the decor view as the layout that does
 * not resize and the view two levels above the content container as the one that does. onDetach
 * runs the callback when the decor view leaves its window.
 */
package app.keyboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup

internal class DecorLayoutHelper(
        nonResizableLayout: ViewGroup,
        resizableLayout: ViewGroup,
        contentView: ViewGroup
) : KeyboardAwareLayout(
        nonResizableLayout,
        resizableLayout,
        contentView
) {
    override fun onDetach(onDetach: () -> Unit) =
            nonResizableLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                override fun onViewDetachedFromWindow(v: View) = onDetach()
            })

    companion object {
        fun createFrom(activity: Activity): DecorLayoutHelper {
            val decorView = (activity.window.decorView) as ViewGroup
            val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
            // Goes up from the content container to its parent and then to that parent's parent.
            val resizableLayout = (contentView.parent as ViewGroup).parent as ViewGroup
            return DecorLayoutHelper(decorView, resizableLayout, contentView)
        }
    }
}

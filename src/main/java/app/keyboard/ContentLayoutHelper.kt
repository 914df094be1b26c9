/*
 * Wraps an activity's content view as a KeyboardAwareLayout. createFrom finds the
 * android.R.id.content container, takes the parent of the view with the given id as the layout
 * that resizes, and passes the content view as both the non-resizable layout and the content view.
 */
package app.keyboard

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes

internal class ContentLayoutHelper(
    nonResizableLayout: ViewGroup,
    resizableLayout: ViewGroup,
    contentView: ViewGroup
) : KeyboardAwareLayout(
        nonResizableLayout,
        resizableLayout,
        contentView
) {

    /**
     * The listener stays registered, so the callback runs each time the content view is detached.
     */
    override fun onDetach(onDetach: () -> Unit) =
            nonResizableLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit

                override fun onViewDetachedFromWindow(v: View) = onDetach()
            })

    companion object {
        fun createFrom(activity: Activity, @IdRes id: Int): ContentLayoutHelper {
            val decorView = (activity.window.decorView) as ViewGroup
            val contentView = decorView.findViewById<ViewGroup>(android.R.id.content)
            // If no view with this id is under the content view, the null result makes this line
            // throw.
            val resizableLayout = contentView.findViewById<View>(id).parent as ViewGroup
            return ContentLayoutHelper(contentView, resizableLayout, contentView)
        }
    }
}

package app.keyboard

import android.view.ViewTreeObserver

object KeyboardEvents {
    /**
     * Calls listener on each change of the content height after the first layout; a shrink means
     * the keyboard opened. Stops when the layout detaches.
     */
    fun listen(layout: KeyboardAwareLayout, listener: (KeyboardVisibility) -> Unit) {
        var previousHeight = -1
        val onLayout = ViewTreeObserver.OnGlobalLayoutListener {
            val height = layout.contentView.height
            if (previousHeight != -1 && height != previousHeight) {
                listener(KeyboardVisibility(height < previousHeight, height, previousHeight))
            }
            previousHeight = height
        }
        layout.resizableLayout.viewTreeObserver.addOnGlobalLayoutListener(onLayout)
        layout.onDetach { layout.resizableLayout.viewTreeObserver.removeOnGlobalLayoutListener(onLayout) }
    }
}

package app.keyboard

import android.view.ViewGroup

/**
 * The views a keyboard listener watches: contentView shrinks inside resizableLayout while the soft
 * keyboard is up; nonResizableLayout keeps its size and tells when the screen goes away.
 */
abstract class KeyboardAwareLayout(
    val nonResizableLayout: ViewGroup,
    val resizableLayout: ViewGroup,
    val contentView: ViewGroup
) {
    /** Runs onDetach once the layout leaves the window. */
    abstract fun onDetach(onDetach: () -> Unit)
}

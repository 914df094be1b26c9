/*
 * Holds keyboard visibility with content height after and before resize; toString prints the name
 * KeyboardVisibilityChanged.
 */
package app.keyboard

data class KeyboardVisibility(
        val visible: Boolean,
        val contentHeight: Int,
        val contentHeightBeforeResize: Int
) {
    override fun toString() = "KeyboardVisibilityChanged(visible=$visible, contentHeight=$contentHeight, " +
            "contentHeightBeforeResize=$contentHeightBeforeResize)"
}

package kr.fenmenix.app.core.ui

import android.graphics.Color

/**
 * A screen whose status bar colour can be set; color is a colour resource id, Color.WHITE leaves
 * the bar as it is.
 */
interface StatusBarChangeable {
    fun setStatusBarColor(color: Int = Color.WHITE)
}

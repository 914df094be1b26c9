/*
 * Holds one row of the More list, with its icon, two texts, indicator flag and optional intent.
 */
package kr.fenmenix.app.t3.ui.more

import android.content.Intent

data class MoreItem(val icon: Int, val rightText: String, val leftText: String, val showIndicator: Boolean,
                    val intent: Intent?)

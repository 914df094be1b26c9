/*
 * Pairs a suggested Bitmap with its index and listId, plus a mutable selected flag.
 */
package kr.fenmenix.app.model

import android.graphics.Bitmap

data class ExpressionSuggestion(
    val index: Int,
    val listId: Int,
    val image: Bitmap,
    var selected: Boolean = false
)

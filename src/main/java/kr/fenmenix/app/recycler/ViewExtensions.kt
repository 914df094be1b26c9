/*
 * Installs a DebouncedClickListener built from delayMillis, default 500, and action.
 */
package kr.fenmenix.app.recycler

import android.view.View

fun View.setOnSingleClickListener(delayMillis: Long = 500, action: (View) -> Unit) {
	setOnClickListener(DebouncedClickListener(delayMillis, action))
}

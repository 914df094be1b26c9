/*
 * Describes an alert for the UI: a dialog built from resource ids with optional button callbacks,
 * or a toast with an optional error callback.
 */
package kr.fenmenix.app.core.ui

sealed class AlertData {
	data class AlertDialogData(
		val title: Int? = null,
		val message: Int,
		val icon: Int? = null,
		val positiveButton: Int? = null,
		val negativeButton: Int? = null,
		val onPositiveButtonClick: (() -> Unit)? = null,
		val onNegativeButtonClick: (() -> Unit)? = null
	) : AlertData()

	data class AlertToast(
		val message: Int,
		val onError: (() -> Unit)? = null
	) : AlertData()
}

/*
 * Per-notification-type setting with a mutable enabled flag plus optional title and description.
 */
package kr.fenmenix.app.model

data class InboxSetting(
    val type: NotificationType,
    var enabled: Boolean,
    var title: String? = "",
    var desc: String? = null
) {
    /**
     * Only the Unknown type counts as invalid, so results of empty() fail this check.
     */
    fun isValid(): Boolean {
        return type != NotificationType.Unknown
    }

    companion object {
        fun empty() = InboxSetting(NotificationType.Unknown, false)
    }
}

/*
 * Immutable inbox message with category, notification type, body, an Int readed field and two
 * timestamps.
 */
package kr.fenmenix.app.model

import java.util.Date

data class InboxMessage(
    val id: Int,
    val category: AlertType,
    val type: NotificationType,
    val body: MessageBody,
    val readed: Int,
    val createdAt: Date,
    val updatedAt: Date
) {
    companion object {
        /**
         * Placeholder with id -1, Unknown category and type, empty body and both dates set to the
         * moment of the call.
         */
        fun empty() = InboxMessage(-1, AlertType.Unknown, NotificationType.Unknown, MessageBody(""), 0, Date(), Date())
    }
}

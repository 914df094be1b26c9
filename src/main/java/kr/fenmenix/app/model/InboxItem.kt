/*
 * Inbox entry carrying a consent type, text, optional link, optional flag and creation date, plus
 * a mutable checked flag.
 */
package kr.fenmenix.app.model

import java.util.Date

data class InboxItem(
    val id: Int,
    val type: ConsentType,
    val title: String,
    val link: String?,
    val content: String,
    val isOptional: Boolean,
    val createAt: Date
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it and copies start
     * unchecked.
     */
    var isChecked: Boolean = false

    override fun toString(): String {
        return "${super.toString()}+ isChecked: $isChecked"
    }
}

/*
 * Wraps a JSON message string that is parsed once, at construction, into jsonBody, and exposes
 * typed getters that read that object again on each access. Sender, comment and post data sit in
 * nested objects looked up by key. A missing object or field falls back to -1 for ids, 0 for point
 * and voteCount, and an empty string for text.
 */
package kr.fenmenix.app.model

import kr.fenmenix.app.di.decodeJson
import org.json.JSONObject

data class MessageBody(val body: String) {
    companion object {
        const val body_sender = "sender"
        const val body_sender_id = "id"
        const val body_sender_nickname = "nickname"
        const val body_sender_profileUrl = "profileUrl"

        const val body_text = "text"

        const val body_id = "id"
        const val body_action = "action"
        const val body_comment = "comment"
        const val body_comment_id = "id"
        const val body_point = "point"
        const val body_post = "post"
        const val body_post_id = "id"
        const val body_post_title = "title"
        const val body_post_thumbnailUrl = "thumbnailUrl"
        /**
         * The reply key is the same "comment" key as body_comment, so commentId and replyId read
         * the same nested "id" field.
         */
        const val body_reply = "comment"
        const val body_reply_id = "id"
        const val body_reply_parentId = "parentId"
        const val body_system_title = "title"
        const val body_system_content = "content"
        const val body_voteCount = "voteCount"
    }

    val jsonBody: JSONObject = body.decodeJson()

    val action: String get() = jsonBody.optString(body_action) ?: ""

    /**
     * Gives -1 both when the sender object is absent and when it has no id.
     */
    val senderId: Int get() = jsonBody.optJSONObject(body_sender)?.optInt(body_sender_id, -1) ?: -1
    val senderNickname: String get() = jsonBody.optJSONObject(body_sender)?.optString(body_sender_nickname) ?: ""
    val senderProfileUrl: String get() = jsonBody.optJSONObject(body_sender)?.optString(body_sender_profileUrl) ?: ""

    val text: String get() = jsonBody.optString(body_text) ?: ""

    /**
     * Reads the top-level "id", not any of the ids in the nested sender, comment or post objects.
     */
    val id: Int get() = jsonBody.optInt(body_id, -1)

    val commentId: Int get() = jsonBody.optJSONObject(body_comment)?.optInt(body_comment_id, -1) ?: -1
    val point: Int get() = jsonBody.optInt(body_point, 0)
    val postId: Int get() = jsonBody.optJSONObject(body_post)?.optInt(body_post_id, -1) ?: -1
    val postTitle: String get() = jsonBody.optJSONObject(body_post)?.optString(body_post_title, "") ?: ""
    val postThumbnailUrl: String get() = jsonBody.optJSONObject(body_post)?.optString(body_post_thumbnailUrl, "") ?: ""
    val replyId: Int get() = jsonBody.optJSONObject(body_reply)?.optInt(body_reply_id, -1) ?: -1
    val replyParentId: Int get() = jsonBody.optJSONObject(body_reply)?.optInt(body_reply_parentId, -1) ?: -1

    val systemTitle: String get() = jsonBody.optString(body_system_title, "") ?: ""
    val systemContent: String get() = jsonBody.optString(body_system_content, "") ?: ""

    /**
     * Without an explicit fallback, optInt returns 0 when voteCount is missing or not numeric.
     */
    val voteCount: Int get() = jsonBody.optInt(body_voteCount)
}

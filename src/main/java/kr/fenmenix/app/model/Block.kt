/*
 * Holds one ordered block of a given BlockType whose JSON body is read through the key constants
 * in the companion object. The getters read the JSON object passed in, not the stored body, so
 * callers can hand in the body or a nested entry such as an element of the group array; they fall
 * back to an empty string or -1 when a key is absent.
 */
package kr.fenmenix.app.model

import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject

/**
 * 블럭
 */
data class Block(
    val id: Int,
    val type: BlockType,
    var showOrder: Int,
    val body: JSONObject?
) {
    fun getTitle(src: JSONObject) = src.optString(body_title, "")
    fun getSubTitle(src: JSONObject) = src.optString(body_sub_title, "")
    fun getLink(src: JSONObject) = src.optString(body_link, "")
    fun getBody(src: JSONObject): JSONArray? = src.optJSONArray(body_group)
    fun getUserId(src: JSONObject) = src.optInt(body_user_id, -1)
    fun getPostId(src: JSONObject) = src.optInt(body_post_id, -1)
    fun getTag(src: JSONObject) = src.optString(body_tag, "")

    // 링크에 eventPost 의 모든 키/값을 쿼리 파라미터로 붙인다
    fun getEventPostUri(src: JSONObject): Uri {
        val builder = Uri.parse(getLink(src)).buildUpon()
        // Unlike the opt-based getters, getJSONObject throws JSONException when eventPost is
        // missing.
        val eventPost = src.getJSONObject(body_eventPost)
        // For a link "post" and eventPost {"id":3,"type":"x"} this yields "post?id=3&type=x"; a
        // JSON null value becomes the text "null".
        eventPost.keys().forEach { key ->
            builder.appendQueryParameter(key, eventPost.opt(key).toString())
        }
        return builder.build()
    }

    /**
     * Null when there is no image object, empty string when the image has no src.
     */
    fun getImageSrc(src: JSONObject) = src.optJSONObject(body_image)?.optString(body_src, "")

    companion object {
        // Body Key
        const val body_banners = "banners"

        const val body_title = "title"
        const val body_sub_title = "subTitle"
        const val body_link = "link"
        const val body_label = "label"
        const val body_group = "group"
        const val body_user = "user"
        const val body_image = "image"
        const val body_post_id = "postId"
        const val body_tag = "tag"
        const val body_eventPost = "eventPost"
        const val body_src = "src"
        const val body_profile_url = "profileUrl"
        const val body_button = "button"
        const val body_on_click = "onClick"
        const val body_users = "users"
        const val body_tags = "tags"
        const val body_desc = "description"
        const val body_nickname = "nickname"

        // getUserId reads this plain "id" key, separate from the "postId" key.
        const val body_user_id = "id"
        // Placeholder with id 0 and no body.
        fun empty() = Block(0, BlockType.Unknown, 0, null)
    }
}

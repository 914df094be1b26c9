/*
 * Converts a notification to and from a JSONObject, storing its creation time as epoch
 * milliseconds under the key createAt.
 */
package kr.fenmenix.app.model

import java.util.Date
import org.json.JSONObject

data class Notification(
    val id: Int,
    val title: String,
    val desc: String,
    val link: String,
    val createAt: Date
) {
    fun toJSONObject(): JSONObject = JSONObject().apply {
        put("id", id)
        put("title", title)
        put("desc", desc)
        put("link", link)
        put("createAt", createAt.time)
    }

    companion object {
        /**
         * The opt getters turn missing keys into 0 or empty strings, so a missing createAt gives a
         * Date at the Unix epoch.
         */
        fun fromJSONObject(json: JSONObject): Notification {
            return Notification(
                id = json.optInt("id"),
                title = json.optString("title"),
                desc = json.optString("desc"),
                link = json.optString("link"),
                createAt = Date(json.optLong("createAt"))
            )
        }
    }
}

/*
 * Models a banner whose JSON body holds a "group" array of items; accessors read each item's image
 * source, link and display order.
 */
package kr.fenmenix.app.model

import kr.fenmenix.app.di.decodeJson
import org.json.JSONArray
import org.json.JSONObject

data class Banner(
        val id: Int,
        val type: Int,
        val body: String
) {

    /**
     * Parsed once at construction; a body without a group array yields an empty array.
     */
    val group: JSONArray = body.decodeJson().optJSONArray("group") ?: JSONArray()

    fun getItem(i: Int) : JSONObject = group.getJSONObject(i) ?: JSONObject()

    fun getImageSrc(item: JSONObject) : String? = item.getJSONObject("image").getString("src")

    fun getLink(item: JSONObject) : String? = item.getString("link")

    fun getShowOrder(item: JSONObject) : Int = item.optInt("showOrder")

    companion object
}

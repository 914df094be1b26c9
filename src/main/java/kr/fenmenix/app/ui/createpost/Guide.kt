/*
 * Holds a guide's title, description and tag; fromJSONObejct builds one from a JSONObject, where
 * optString gives an empty string for a missing key instead of throwing.
 */
package kr.fenmenix.app.ui.createpost

import org.json.JSONObject

data class Guide(
    val title : String,
    val desc : String,
    val tag : String
) {

    companion object {
        fun fromJSONObejct(json : JSONObject) : Guide {
            return with(json) {
                Guide(
                    title = optString("title"),
                    desc = optString("desc"),
                    tag = optString("tag")
                )
            }
        }
    }

}

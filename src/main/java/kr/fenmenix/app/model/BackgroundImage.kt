/*
 * Pairs a background image's numeric id with its URL string.
 */
package kr.fenmenix.app.model

data class BackgroundImage(
        val id : Int,
        val url : String
)

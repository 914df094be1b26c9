/*
 * Holds a persona's profile and purchase data, plus a changeable tag color and a selection flag
 * that starts false.
 */
package kr.fenmenix.app.model

import java.util.Date

data class Persona(
    val id: Int,
    val modelId: String,
    val name: String,
    val thumbnailUrl: String,
    val bio: String,
    val purchased: Boolean,
    val createAt: Date,
    val updateAt: Date,
    var tagColor: String?,
    /**
     * 선택 상태
     */
    var selected: Boolean = false
)

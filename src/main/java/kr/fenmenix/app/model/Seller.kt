/*
 * Immutable seller identity made of an id and a display name.
 */
package kr.fenmenix.app.model

data class Seller(val id: Int, val name: String)

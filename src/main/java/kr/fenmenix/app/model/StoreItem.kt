/*
 * Describes one store item with its seller, price, content and timestamps; an id of -1 marks the
 * placeholder that the no-argument empty() builds.
 */
package kr.fenmenix.app.model

import java.util.Date

data class StoreItem(
    val id: Int,
    val type: Int,
    val purchased: Int,
    val price: Int,
    val name: String,
    val seller: Seller,
    val thumbnailUrl: String,
    val content: String,
    val createdAt: Date,
    val updatedAt: Date
) {
    fun isValid(): Boolean = id != -1

    companion object {
        fun empty(): StoreItem = StoreItem(-1, 0, 0, 0, "",
            Seller(-1, ""),
            "", "",
            Date(), Date())

        /**
         * Keeps the given id, so isValid is true unless that id is -1; every other field is a
         * placeholder.
         */
        fun empty(id: Int): StoreItem = StoreItem(id, 0, 0, 0, "",
            Seller(-1, ""),
            "", "",
            Date(), Date())
    }
}

/*
 * A cut whose fields are mutable and mostly nullable, converted into an immutable Cut by
 * toImmutable.
 */
package kr.fenmenix.app.model

import java.util.Date

data class MutableCut(var id: Int? = 0,
                      var postId: Int? = 0,
                      var cutOrder: Int? = 0,
                      var text: String? = null,
                      var imageUrl: String? = null,
                      var frame: String? = null,
                      var mode: String? = null,
                      var personaId: String? = null,
                      var deleteFlag: Int = 0,
                      var backgroundUrl: String? = null,
                      var originalId: Int? = 0) : Sentinel {
    /**
     * Null id, postId, cutOrder and originalId become 0, so a null cutOrder yields 0. Both Date
     * arguments are the time of the call, not stored values.
     */
    override fun toImmutable(): Cut = Cut(id ?: 0, postId ?: 0, cutOrder ?: 0, text, imageUrl, frame, mode, personaId,
            Date(), Date(), deleteFlag, backgroundUrl, originalId ?: 0)
}

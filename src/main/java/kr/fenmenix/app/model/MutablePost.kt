/*
 * Holds an editable post whose fields may be null and turns it into an immutable Post, filling
 * each null field with zero, an empty string or an empty list.
 */
package kr.fenmenix.app.model

import java.util.Date

data class MutablePost(
    var id: Int? = 0,
    var title: String? = null,
    var tags: String? = null,
    var cuts: MutableList<MutableCut>? = null,
    var thumbnailUrl: String? = null,
    var uuid: String? = null,
    var postType: PostType,
    var eventId: Int
) : Sentinel {

    /**
     * Fields with no editable counterpart get fixed defaults: an empty user, unknown vote state,
     * zero counts and both timestamps set to the moment of conversion.
     */
    override fun toImmutable(): Post {
        return Post(
            id = id ?: 0,
            title = title ?: "",
            tags = tags ?: "",
            user = User2.empty(),
            cuts = cuts?.map(MutableCut::toImmutable) ?: mutableListOf(),
            voteState = VoteState.UNKNOWN,
            voteScore = 0,
            commentCount = 0,
            viewCount = 0,
            deleted = UserRole.Normal,
            createAt = Date(),
            updatedAt = Date(),
            thumbnailUrl = thumbnailUrl ?: "",
            uuid = uuid ?: "",
            postType = postType,
            eventId = eventId
        )
    }
}

package kr.fenmenix.app.model

import java.util.Date

data class MutablePost(
    var id: Int? = 0,
    var title: String? = null,
    var tags: String? = null,
    var cuts: MutableList<MutableCut>? = null,
    var thumbnailUrl: String? = null,
    var uuid: String? = null,
    var postType: Point.Type,
    var eventId: Int
) : Sentinel {

    /**
     * Null id becomes 0, null strings become "" and null cuts an empty list. Author, vote, stats
     * and role are placeholders, and both dates are set to now.
     */
    override fun toImmutable(): Post {
        return Post(
            id = id ?: 0,
            title = title ?: "",
            tagString = tags ?: "",
            author = User2.empty(),
            comp = cuts?.map(MutableCut::toImmutable) ?: mutableListOf(),
            vote = VoteState.UNKNOWN,
            statUpvote = 0,
            statDownvote = 0,
            statScore = 0,
            role = UserRole.Normal,
            purchaseAt = Date(),
            createAt = Date(),
            thumbnailUrl = thumbnailUrl ?: "",
            uid = uuid ?: "",
            kind = postType,
            eventId = eventId
        )
    }
}

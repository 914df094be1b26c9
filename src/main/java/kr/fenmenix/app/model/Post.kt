/*
 * Holds a post with its author, cuts, votes, counters, dates, type and ranking state, and converts
 * it to and from a Parcel and JSON. writeToParcel and PostCreator must handle the same fields in
 * the same order, each nested object through its own parcel code. The JSON round trip keeps only
 * id, title, tags, creation time, uuid, type and eventId, and resets the rest to defaults. The
 * empty factories and makeTemp build placeholder posts, several with id -1, which isValid treats
 * as invalid.
 */
package kr.fenmenix.app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.json.JSONObject
import kr.fenmenix.app.model.User2 as User

data class Post(
        val id: Int,
        var title: String,
        var tags: String,
        var user: User,
        var cuts: List<@JvmSuppressWildcards Cut>,
        val voteState: VoteState,
        val voteScore: Int,
        val commentCount: Int,
        val viewCount: Int,
        val deleted: UserRole,
        val createAt: Date,
        val updatedAt: Date,
        var thumbnailUrl: String,
        val uuid: String,
        var postType: PostType,
        var eventId: Int,
        val rankingState: RankingState = RankingState.empty()
) : Parcelable, Marker {

    override fun describeContents() = 0

    /**
     * Writes seven fields only; createAt goes in as epoch milliseconds so fromJSONObject can
     * rebuild the Date, e.g. 1000L becomes Date(1000).
     */
    fun toJSONObject() =
        JSONObject().also {
            it.put(name_id, id)
            it.put("title", title)
            it.put("tags", tags)
            it.put(name_createAt, createAt.time)
            // fromJSONObject reads this same literal key, so the two must change together.
            it.put("name_uuid", uuid)
            it.put("postType", postType.name)
            it.put("eventId", eventId)
        }

    /**
     * False only for id -1: Post.empty() and makeTemp copies fail, while empty(5) or a JSON post
     * without an id (read as 0) pass.
     */
    fun isValid() = id != -1

    /**
     * Each cut is converted by its own toMutable; user, votes, counters, dates, deleted and
     * rankingState are not carried over.
     */
    override fun toMutable() = MutablePost(id, title, tags, cuts.map { it.toMutable() }.toMutableList(), thumbnailUrl, uuid, postType, eventId)

    /**
     * The field order here is the contract with PostCreator: inserting or moving a write without
     * the matching read shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(tags)
        // Written inline rather than with writeParcelable, so no class name precedes it and the
        // reader calls User.CREATOR directly.
        user.writeToParcel(out, flags)
        // The count prefix tells the reader how many cut records follow; two cuts write 2 and then
        // two cut records.
        out.writeInt(cuts.size)
        cuts.forEach { it.writeToParcel(out, flags) }
        // Enums travel as their names and are restored with valueOf, which throws for a name the
        // enum does not have.
        out.writeString(voteState.name)
        out.writeInt(voteScore)
        out.writeInt(commentCount)
        out.writeInt(viewCount)
        out.writeString(deleted.name)
        out.writeSerializable(createAt)
        out.writeSerializable(updatedAt)
        out.writeString(thumbnailUrl)
        out.writeString(uuid)
        out.writeString(postType.name)
        out.writeInt(eventId)
        rankingState.writeToParcel(out, flags)
    }

    object PostCreator : Parcelable.Creator<Post> {
        /**
         * Kotlin evaluates constructor arguments left to right, so this argument list reads the
         * parcel in exactly the order writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel) =
                Post(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        User.CREATOR.createFromParcel(parcel),
                        (0 until parcel.readInt()).map { Cut.CREATOR.createFromParcel(parcel) },
                        VoteState.valueOf(parcel.readString()!!),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        UserRole.valueOf(parcel.readString()!!),
                        parcel.readSerializable() as Date,
                        parcel.readSerializable() as Date,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        PostType.valueOf(parcel.readString()!!),
                        parcel.readInt(),
                        RankingState.CREATOR.createFromParcel(parcel)
                )

        override fun newArray(size: Int) = arrayOfNulls<Post>(size)
    }

    companion object {
        const val name_id = "id"
        const val name_createAt = "createAt"

        @JvmField
        val CREATOR: Parcelable.Creator<Post> = PostCreator

        /**
         * Placeholder with id -1, empty strings, zero counters, NORMAL type and both dates set to
         * now; the overloads below vary only id, title, tags or postType.
         */
        fun empty() =
                Post(
                        -1,
                        "",
                        "",
                        User.empty(),
                        ArrayList(),
                        VoteState.UNKNOWN,
                        0,
                        0,
                        0,
                        UserRole.Normal,
                        Date(),
                        Date(),
                        "",
                        "",
                        PostType.NORMAL,
                        0
                )

        fun empty(id: Int) =
                Post(
                        id,
                        "",
                        "",
                        User.empty(),
                        ArrayList(),
                        VoteState.UNKNOWN,
                        0,
                        0,
                        0,
                        UserRole.Normal,
                        Date(),
                        Date(),
                        "",
                        "",
                        PostType.NORMAL,
                        0
                )

        fun empty(id: Int, tag: String) =
                Post(
                        id,
                        "",
                        tag,
                        User.empty(),
                        ArrayList(),
                        VoteState.UNKNOWN,
                        0,
                        0,
                        0,
                        UserRole.Normal,
                        Date(),
                        Date(),
                        "",
                        "",
                        PostType.NORMAL,
                        0
                )

        fun empty(id: Int, tag: String, postType: PostType) =
                Post(
                        id,
                        "",
                        tag,
                        User.empty(),
                        ArrayList(),
                        VoteState.UNKNOWN,
                        0,
                        0,
                        0,
                        UserRole.Normal,
                        Date(),
                        Date(),
                        "",
                        "",
                        postType,
                        0
                )

        fun empty(id: Int, postType: PostType) =
                Post(
                        id,
                        "",
                        "",
                        User.empty(),
                        ArrayList(),
                        VoteState.UNKNOWN,
                        0,
                        0,
                        0,
                        UserRole.Normal,
                        Date(),
                        Date(),
                        "",
                        "",
                        postType,
                        0
                )

        /**
         * Unlike the overloads taking an id, this keeps id -1, so isValid is false.
         */
        fun empty(tag: String) =
                Post(
                        -1,
                        "",
                        tag,
                        User.empty(),
                        ArrayList(),
                        VoteState.UNKNOWN,
                        0,
                        0,
                        0,
                        UserRole.Normal,
                        Date(),
                        Date(),
                        "",
                        "",
                        PostType.NORMAL,
                        0
                )

        fun empty(title: String, tag: String, postType: PostType) =
                Post(
                        -1,
                        title,
                        tag,
                        User.empty(),
                        ArrayList(),
                        VoteState.UNKNOWN,
                        0,
                        0,
                        0,
                        UserRole.Normal,
                        Date(),
                        Date(),
                        "",
                        "",
                        postType,
                        0
                )

        /**
         * Missing keys fall back to opt defaults: id 0, empty title and tags, createAt Date(0) and
         * eventId 0; user, cuts, votes, counters and thumbnail are always reset rather than read.
         */
        fun fromJSONObject(json: JSONObject): Post {

            val id = json.optInt(name_id)
            val title = json.optString("title")
            val tags = json.optString("tags")
            val lastComment = User.empty()
            val cuts = listOf<Cut>()
            val voteState = VoteState.UNKNOWN
            val deleted = UserRole.Normal
            val createAt = Date(json.optLong(name_createAt))
            // updatedAt is not stored in JSON, so it becomes the time of parsing.
            val updatedAt = Date()
            val uuid = json.optString("name_uuid")
            // A missing postType reads as NORMAL, but an unrecognised name makes valueOf throw
            // IllegalArgumentException.
            val postType = PostType.valueOf(json.optString("postType", "NORMAL"))
            val eventId = json.optInt("eventId")
            val commentCount = 0
            val voteScore = 0
            val thumbnailUrl = ""
            val viewCount = 0

            return Post(id, title, tags, lastComment, cuts, voteState, voteScore, commentCount, viewCount, deleted, createAt, updatedAt, thumbnailUrl, uuid, postType, eventId)
        }

        /**
         * Copies every field, rankingState included, except id, which becomes -1 so isValid
         * reports false; user and cuts are the same objects as in src, not copies.
         */
        fun makeTemp(src: Post) =
                Post(
                        -1,
                        src.title,
                        src.tags,
                        src.user,
                        src.cuts,
                        src.voteState,
                        src.voteScore,
                        src.commentCount,
                        src.viewCount,
                        src.deleted,
                        src.createAt,
                        src.updatedAt,
                        src.thumbnailUrl,
                        src.uuid,
                        src.postType,
                        src.eventId,
                        src.rankingState
                )
    }
}

/*
 * Represents a comment or reply on a post and moves it between Android components as a Parcelable.
 * writeToParcel and CommentCreator.createFromParcel use the same field order, so a field added or
 * moved in one must match in the other. The nested User2 is written inline by its own
 * writeToParcel and read back through User2.CREATOR, enums travel as their names and dates as
 * serializables. An id of -1 marks a placeholder such as empty(), which isValid rejects.
 */
package kr.fenmenix.app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Comment(
    val id: Int = -1,
    val postId: Int,
    val user: User2 = User2.empty(),
    val content: String,
    val voteState: VoteState = VoteState.UNKNOWN,
    val voteScore: Int = 0,
    val replyCount: Int = 0,
    val isReply: Boolean = false,
    val parentId: Int = -1,
    val thumbnailUrl: String,
    val deleted: UserRole = UserRole.Normal,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date()
) : Parcelable {

    override fun describeContents() = 0

    fun isValid() = id != -1

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(postId)
        // The user's own fields sit inline between postId and content, so the creator must read
        // them at exactly this point.
        user.writeToParcel(out, flags)
        out.writeString(content)
        // Stored by name; valueOf on read throws if the name matches no VoteState constant.
        out.writeString(voteState.name)
        out.writeInt(voteScore)
        out.writeInt(replyCount)
        // Boolean written as 1 or 0 and read back as any non-zero value.
        out.writeInt(if (isReply) 1 else 0)
        out.writeInt(parentId)
        out.writeString(thumbnailUrl)
        out.writeString(deleted.name)
        out.writeSerializable(createdAt)
        out.writeSerializable(updatedAt)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = CommentCreator()

        fun empty() =
            Comment(
                id = -1,
                postId = -1,
                user = User2.empty(),
                content = "",
                voteState = VoteState.UNKNOWN,
                voteScore = 0,
                replyCount = 0,
                isReply = false,
                parentId = -1,
                thumbnailUrl = "",
                deleted = UserRole.Normal,
                createdAt = Date(),
                updatedAt = Date()
            )
    }

    class CommentCreator : Parcelable.Creator<Comment> {
        /**
         * The non-null assertions hold for parcels this class wrote, since content, thumbnailUrl
         * and the enum names are never null when written.
         */
        override fun createFromParcel(parcel: Parcel) =
            Comment(
                id = parcel.readInt(),
                postId = parcel.readInt(),
                user = User2.CREATOR.createFromParcel(parcel),
                content = parcel.readString()!!,
                voteState = VoteState.valueOf(parcel.readString()!!),
                voteScore = parcel.readInt(),
                replyCount = parcel.readInt(),
                isReply = parcel.readInt() != 0,
                parentId = parcel.readInt(),
                thumbnailUrl = parcel.readString()!!,
                deleted = UserRole.valueOf(parcel.readString()!!),
                createdAt = parcel.readSerializable() as Date,
                updatedAt = parcel.readSerializable() as Date
            )

        override fun newArray(size: Int) = arrayOfNulls<Comment>(size)
    }
}

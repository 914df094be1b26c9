/*
 * A user profile model that Android can pass between components through a Parcel. writeToParcel
 * and UserCreator.createFromParcel must handle the fields in exactly the same order. Nullable Int,
 * Boolean and Sex fields are preceded by a 0/1 presence flag, while Strings rely on the Parcel's
 * own null handling. empty() builds a placeholder with id -1, which isValid reports as invalid.
 */
package kr.fenmenix.app.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import kr.fenmenix.app.di.R

data class User2(
        val id: Int,
        val nickname: String?,
        val profileThumbnailUrl: String?,
        var profileUrl: String?,
        val followerCount: Int?,
        val followingCount: Int?,
        val postCount: Int?,
        val messageId: String?,
        val authProvider: String?,
        val bio: String?,
        val follower: Boolean?,
        val following: Boolean?,
        val deleted: UserRole,
        val birthYear: String?,
        val sex: Sex?) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<User2> = UserCreator()

        /**
         * Placeholder with id -1, an empty nickname, role Normal and every other field null.
         */
        fun empty() = User2(-1, "", null, null, null, null, null,
                null, null, null, null, null,
                UserRole.Normal, null, null)
    }

    private class UserCreator : Parcelable.Creator<User2> {

        /**
         * Each readInt() == 0 check consumes a presence flag, and the value is read only when the
         * flag is nonzero. A followerCount of 5 is written as 1, 5 and read back as 5, while null
         * is written as a lone 0.
         */
        override fun createFromParcel(parcel: Parcel) = User2(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                UserRole.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Sex.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<User2?> = arrayOfNulls(size)

    }

    /**
     * Checks only the -1 id that empty() uses.
     */
    fun isValid() = this.id != -1

    // Nullable values are written behind a 0/1 presence flag.
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeString(nickname)
            writeString(profileThumbnailUrl)
            writeString(profileUrl)
            if (followerCount == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(followerCount)
            }
            if (followingCount == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(followingCount)
            }
            if (postCount == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(postCount)
            }
            writeString(messageId)
            writeString(authProvider)
            writeString(bio)
            if (follower == null) writeInt(0)
            else {
                writeInt(1)
                // After the flag, the Boolean is stored as 1 or 0, and the reader maps any nonzero
                // value to true.
                writeInt(if (follower) 1 else 0)
            }
            if (following == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (following) 1 else 0)
            }
            // The role is stored by enum name. UserRole.valueOf throws if the name read back is
            // not a constant.
            writeString(deleted.name)
            writeString(birthYear)
            if (sex == null) writeInt(0)
            else {
                writeInt(1)
                // Sex is written by its name, not by its numeric value, to match Sex.valueOf on
                // the read side.
                writeString(sex.name)
            }
        }
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * value is a numeric code and textRes is the string resource holding the display label.
     */
    enum class Sex(val value: Int, private val textRes: Int) {
        Male(0, R.string.gender_male),
        Female(1, R.string.gender_female),
        Unknown(2, R.string.gender_unknown);

        val text: Int get() = textRes

        fun getText(context: Context): String = context.getString(textRes)

        companion object {
            // Matches on value, falling back to Unknown: find(1) gives Female, while find(7) or
            // find(null) gives Unknown.
            fun find(integer: Int?): Sex = Sex.values().firstOrNull { it.value == integer } ?: Unknown
        }
    }

    /**
     * Lists all fifteen constructor properties.
     */
    override fun toString(): String {
        return "User(id=$id, nickname=$nickname, profileThumbnailUrl=$profileThumbnailUrl, profileUrl=$profileUrl, followerCount=$followerCount, followingCount=$followingCount, postCount=$postCount, messageId=$messageId, authProvider=$authProvider, bio=$bio, follower=$follower, following=$following, deleted=$deleted, birthYear=$birthYear, sex=$sex)"
    }
}

/*
 * Defines a notice with id, title, content and creation time that can travel inside an Android
 * Parcel. writeToParcel and CREATOR must agree on field order: an int, two strings, then the date
 * as a Serializable.
 */
package kr.fenmenix.app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Notice(
    val id: Int,
    val title: String,
    val content: String,
    val createAt: Date
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notice> = object : Parcelable.Creator<Notice> {
            // Reads in exactly the order writeToParcel writes; reordering either side would assign
            // values to the wrong fields, and a null string fails the non-null assertion.
            override fun createFromParcel(p: Parcel): Notice {
                return Notice(
                    p.readInt(),
                    p.readString()!!,
                    p.readString()!!,
                    p.readSerializable() as Date
                )
            }

            override fun newArray(size: Int): Array<Notice?> {
                return arrayOfNulls(size)
            }
        }

        fun empty(id: Int): Notice = Notice(id, "", "", Date())
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(id)
        p.writeString(title)
        p.writeString(content)
        p.writeSerializable(createAt)
    }

    /**
     * True when either title or content has length zero, so every notice built by empty(id)
     * reports empty.
     */
    val isEmpty: Boolean get() = (title.isEmpty()) || (content.isEmpty())
}

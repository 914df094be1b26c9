/*
 * Holds one cut of a post and moves it between three forms: a JSONObject keyed by the companion's
 * name constants and literal keys, an Android Parcel written field by field and read back by
 * ParcelCreator in the same order, and a MutableCut built by toMutable. An id of -1 marks a cut
 * with no stored identity yet, as produced by empty and makeTemp, and isValid tests exactly that.
 */
package kr.fenmenix.app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import org.json.JSONObject

data class Cut(
    var id: Int,
    var postId: Int,
    val cutOrder: Int,
    val text: String?,
    var imageUrl: String?,
    val frame: String?,
    val mode: String?,
    val personaId: String?,
    val createdAt: Date,
    val updatedAt: Date,
    val deleteFlag: Int = 0,
    var backgroundUrl: String? = null,
    var originalId: Int = -1
) : Parcelable, Marker {

    /**
     * False for cuts from empty or makeTemp, both of which set id to -1.
     */
    fun isValid(): Boolean = id != -1

    /**
     * Dates are written as epoch milliseconds so fromJSONObject can rebuild them with Date(long);
     * JSONObject.put drops a key whose value is null, so a null string field is read back by
     * fromJSONObject as an empty string.
     */
    fun toJSONObject(): JSONObject = JSONObject().apply {
        put(name_id, id)
        put(name_postId, postId)
        put(name_cutOrder, cutOrder)
        put("text", text)
        put("imageUrl", imageUrl)
        put("frame", frame)
        put("mode", mode)
        put("personaId", personaId)
        put("createdAt", createdAt.time)
        put("updatedAt", updatedAt.time)
        put("deleteFlag", deleteFlag)
        put("backgroundUrl", backgroundUrl)
        put("originalId", originalId)
    }

    /**
     * The MutableCut gets every field except createdAt and updatedAt, which are not passed.
     */
    override fun toMutable(): MutableCut = MutableCut(
        id,
        postId,
        cutOrder,
        text,
        imageUrl,
        frame,
        mode,
        personaId,
        deleteFlag,
        backgroundUrl,
        originalId
    )

    /**
     * The write order must match createFromParcel exactly, because a Parcel is read back in
     * sequence with no field names; both dates go as Serializable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(postId)
        out.writeInt(cutOrder)
        out.writeString(text)
        out.writeString(imageUrl)
        out.writeString(frame)
        out.writeString(mode)
        out.writeString(personaId)
        out.writeSerializable(createdAt)
        out.writeSerializable(updatedAt)
        out.writeInt(deleteFlag)
        out.writeString(backgroundUrl)
        out.writeInt(originalId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cut> = ParcelCreator()

        // A placeholder cut with no id or post yet
        @JvmOverloads
        fun empty(cutOrder: Int = 0) = Cut(
            -1, -1, cutOrder,
            null, null, null, null, null,
            Date(), Date()
        )

        /**
         * Absent keys fall back to 0, so a missing id gives 0 rather than the -1 that isValid
         * rejects, and a missing originalId gives 0 instead of the constructor default of -1.
         */
        fun fromJSONObject(json: JSONObject) = Cut(
            id = json.optInt(name_id),
            postId = json.optInt(name_postId),
            cutOrder = json.optInt(name_cutOrder),
            text = json.optString("text"),
            imageUrl = json.optString("imageUrl"),
            frame = json.optString("frame"),
            mode = json.optString("mode"),
            personaId = json.optString("personaId"),
            createdAt = Date(json.optLong("createdAt")),
            updatedAt = Date(json.optLong("updatedAt")),
            deleteFlag = json.optInt("deleteFlag"),
            backgroundUrl = json.optString("backgroundUrl"),
            originalId = json.optInt("originalId")
        )

        // Copies the content of a cut without its id and post id
        fun makeTemp(src: Cut) = Cut(
            -1, -1, src.cutOrder,
            src.text, src.imageUrl, src.frame, src.mode, src.personaId,
            src.createdAt, src.updatedAt,
            src.deleteFlag,
            src.backgroundUrl,
            src.originalId
        )

        /**
         * Key names shared by toJSONObject and fromJSONObject for the id fields.
         */
        const val name_id = "id"
        const val name_postId = "postId"
        const val name_cutOrder = "cutOrder"

        private class ParcelCreator : Parcelable.Creator<Cut> {
            /**
             * Reads in the same order writeToParcel wrote; the casts require that both
             * Serializable values are Dates.
             */
            override fun createFromParcel(parcel: Parcel) = Cut(
                id = parcel.readInt(),
                postId = parcel.readInt(),
                cutOrder = parcel.readInt(),
                text = parcel.readString(),
                imageUrl = parcel.readString(),
                frame = parcel.readString(),
                mode = parcel.readString(),
                personaId = parcel.readString(),
                createdAt = parcel.readSerializable() as Date,
                updatedAt = parcel.readSerializable() as Date,
                deleteFlag = parcel.readInt(),
                backgroundUrl = parcel.readString(),
                originalId = parcel.readInt()
            )


            override fun newArray(size: Int) = arrayOfNulls<Cut?>(size)
        }
    }
}

/*
 * Holds a ranking score and position with a new-entry flag, parcelled as three ints in the order
 * isNew, score, ranking that RankingStateCreator reads back positionally.
 */
package kr.fenmenix.app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 랭킹 정보
 */
data class RankingState(
    val isNew: Boolean,
    val score: Int,
    val ranking: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as 1 or 0 and read back as true for any non-zero value.
        out.writeInt(if (isNew) 1 else 0)
        out.writeInt(score)
        out.writeInt(ranking)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RankingState> = RankingStateCreator()

        /**
         * The default counts as new, with score and ranking zero.
         */
        fun empty() = RankingState(true, 0, 0)
    }

    class RankingStateCreator : Parcelable.Creator<RankingState> {
        override fun createFromParcel(parcel: Parcel) =
            RankingState(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<RankingState>(size)
    }
}

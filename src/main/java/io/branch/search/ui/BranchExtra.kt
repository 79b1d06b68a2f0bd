/*
 * Parcels the map as a count followed by alternating keys and values. CREATOR reads them back in
 * the same order into a new map.
 */
package io.branch.search.ui

import android.os.Parcel
import android.os.Parcelable

/** Extra values attached to an entity, e.g. its app store link. */
data class BranchExtra(val values: Map<String, String>) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the reader knows how many pairs follow, e.g. 2 means k1, v1,
        // k2, v2.
        parcel.writeInt(values.size)
        values.forEach { (k, v) -> parcel.writeString(k); parcel.writeString(v) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BranchExtra> {
            // Each pair reads a key and then a value; a null string in the parcel throws on the !!
            // assertion.
            override fun createFromParcel(source: Parcel): BranchExtra =
                BranchExtra((0 until source.readInt()).associate { source.readString()!! to source.readString()!! })

            override fun newArray(size: Int): Array<BranchExtra?> = arrayOfNulls(size)
        }
    }
}

/*
 * Groups entities under an optional header and image, and writes them to a parcel so they can be
 * passed between components.
 */
package io.branch.search

import android.os.Parcel
import android.os.Parcelable
import io.branch.search.ui.BranchContainer
import io.branch.search.ui.BranchEntity
import io.branch.search.ui.ImageLoadingStrategy

/**
 * Branch representation of a container of entities.
 */
data class EntityContainer(
    val header: String?,
    val primaryImage: ImageLoadingStrategy?,
    override val content: List<BranchEntity>,
    val containerType: String?
) : Parcelable, BranchContainer {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeParcelable(primaryImage, flags)
        // The count goes before the entries so a reader knows how many to read back; an empty list
        // writes 0 and nothing more.
        parcel.writeInt(content.size)
        content.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(containerType)
    }

    override fun toString(): String {
        return "ContainerImpl(header=$header, primaryImage=$primaryImage, content=$content, " +
            "containerType=$containerType)"
    }

    companion object {
        /**
         * Exposed as a static field for Android's Parcelable lookup.
         */
        @JvmField
        val CREATOR = EntityContainerCreator()
    }
}

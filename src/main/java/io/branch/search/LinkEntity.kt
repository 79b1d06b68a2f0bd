/*
 * Defines the parcelable link entity shown in results, plus parcel readers for app entities and
 * entity containers. Opening a link either views its URL or asks the host's intent handler to open
 * the destination app, and only a successful open is tracked. Every reader takes values in exactly
 * the order they were written, so adding or moving a field means changing the writer and reader
 * together.
 */
package io.branch.search

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import io.branch.search.ui.BranchEntity
import io.branch.search.ui.BranchExtra
import io.branch.search.ui.ImageLoadingStrategy

/** A link shown in the results; opening it follows the link, or opens its app. */
data class LinkEntity(
    val link: BranchBaseLinkResult,
    override val title: String,
    override val description: String?,
    val isAd: Boolean = false,
    override val primaryImage: ImageLoadingStrategy,
    override val secondaryImage: ImageLoadingStrategy?,
    val retrievedLocally: Boolean,
    val containerType: String?,
    val contentType: String?,
    val branchExtra: BranchExtra?
) : BranchEntity {
    override fun open(context: Context, handler: IBranchIntentHandler?): BranchError? {
        val search = BranchSearchInternal.getInstance()
        val target = link.link
        // A non-empty link is viewed as a URI; the new-task flag lets this start from a context
        // that is not an activity, and a missing viewer counts as a failed open.
        val opened = if (!target.isNullOrEmpty()) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        } else {
            // With no link the app is opened through the handler; a null handler and a false
            // answer both count as not opened.
            handler?.openApp(context, link.destinationPackageName, link.user) == true
        }
        if (!opened) return BranchError.DestinationUnavailableError
        // Tracking happens only after a successful open and is skipped when no SDK instance
        // exists.
        search?.trackEntity(link, "link")
        return null
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(link, flags)
        parcel.writeString(title)
        parcel.writeString(description)
        // Booleans are written as the ints 1 or 0, and the reader treats only 1 as true.
        parcel.writeInt(if (isAd) 1 else 0)
        parcel.writeParcelable(primaryImage, flags)
        parcel.writeParcelable(secondaryImage, flags)
        parcel.writeInt(if (retrievedLocally) 1 else 0)
        parcel.writeString(containerType)
        parcel.writeString(contentType)
        parcel.writeParcelable(branchExtra, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LinkEntity> {
            override fun createFromParcel(p: Parcel): LinkEntity {
                val loader = LinkEntity::class.java.classLoader
                // Reads the ten values in write order; the link, title and primary image must be
                // present, or the not-null assertions throw.
                return LinkEntity(
                    p.readParcelable(loader)!!, p.readString()!!, p.readString(), p.readInt() == 1,
                    p.readParcelable(loader)!!, p.readParcelable(loader), p.readInt() == 1,
                    p.readString(), p.readString(), p.readParcelable(loader)
                )
            }

            override fun newArray(size: Int): Array<LinkEntity?> = arrayOfNulls(size)
        }
    }
}

/** Reads an AppEntity in the order it is written. */
class AppEntityCreator : Parcelable.Creator<AppEntity> {
    override fun createFromParcel(p: Parcel): AppEntity {
        val loader = AppEntity::class.java.classLoader
        return AppEntity(
            p.readParcelable(loader)!!, p.readString()!!, p.readString(), p.readInt() == 1,
            p.readParcelable(loader)!!, p.readParcelable(loader), p.readInt() == 1,
            p.readString(), p.readString(), p.readParcelable(loader)
        )
    }

    override fun newArray(size: Int): Array<AppEntity?> = arrayOfNulls(size)
}

/** Reads an EntityContainer in the order it is written. */
class EntityContainerCreator : Parcelable.Creator<EntityContainer> {
    override fun createFromParcel(p: Parcel): EntityContainer {
        val loader = EntityContainer::class.java.classLoader
        val header = p.readString()
        val image: ImageLoadingStrategy? = p.readParcelable(loader)
        // The entity count is read once, then that many entities follow, each of which must be
        // non-null; a count of 0 gives an empty list.
        val content = (0 until p.readInt()).map { p.readParcelable<BranchEntity>(loader)!! }
        return EntityContainer(header, image, content, p.readString())
    }

    override fun newArray(size: Int): Array<EntityContainer?> = arrayOfNulls(size)
}

/*
 * Wraps one app search result as an entity that can be shown and parceled. Opening takes one of
 * two paths. A local result opens itself. Any other result goes through the caller's handler and,
 * on success, is tracked and reported to the local interface as a package event. Parceling writes
 * the fields in a fixed order, which the reader behind CREATOR must follow.
 */
package io.branch.search

import android.content.Context
import android.os.Parcel
import io.branch.search.ui.BranchEntity
import io.branch.search.ui.BranchExtra
import io.branch.search.ui.ImageLoadingStrategy

/**
 *  Represents Branch App Search result.
 */
data class AppEntity(
    val app: BranchBaseAppResult<*>,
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
    /**
     * Local results open themselves; any other result needs both a live BranchSearchInternal and a
     * handler that reports success.
     */
    override fun open(context: Context, handler: IBranchIntentHandler?): BranchError? {
        return if (app is BranchLocalAppResult) {
            // A null error from the local open means success, so null is returned.
            app.open(context)?.let { BranchError.fromSearchError(it) }
        } else {
            val search = BranchSearchInternal.instance
            // The handler is only called when an instance exists; a null handler yields false and
            // falls to the error branch.
            if (search != null && handler?.openApp(context, app.packageName, app.user) == true) {
                // Tracking and the package event happen only after the handler reports success.
                search.trackEntity(app, "launch_intent")
                search.localInterface?.onPackageEvent(
                    PackageEvent(
                        app.sessionId,
                        app.requestId,
                        System.currentTimeMillis(),
                        app.packageName
                    )
                )
                null
            } else {
                Logger.log("AppEntity.open", app.packageName)
                BranchError.fromSearchError(
                    BranchSearchError(BranchSearchError.ERR_CODE.ROUTING_ERR_UNABLE_TO_OPEN_APP)
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(app, flags)
        parcel.writeString(title)
        parcel.writeString(description)
        // Booleans are written as ints, 1 for true and 0 for false.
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
        val CREATOR = AppEntityCreator()
    }
}

/*
 * Gives parcelable ways to fill an ImageView: an installed app's icon for a given user, or a
 * picture fetched over HTTP. Each class writes its fields to a parcel and reads them back through
 * its CREATOR in the same order, so writer and reader must change together.
 */
package io.branch.search

import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import android.os.UserHandle
import android.view.View
import android.widget.ImageView
import io.branch.search.ui.ImageLoadingStrategy
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** Shows an app's icon (through [IconCache2]). */
class AppIconImage(val packageName: String, val user: UserHandle) : ImageLoadingStrategy {
    override fun load(view: ImageView) {
        // Without a live SDK instance nothing is loaded and the view keeps whatever it showed
        // before.
        val search = BranchSearchInternal.getInstance() ?: return
        view.setImageDrawable(IconCache2.loadIcon("", user, packageName, search))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeParcelable(user, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppIconImage> {
            // Reads the package name, then the user, as written; a user read back as null becomes
            // the current process's user.
            override fun createFromParcel(source: Parcel) = AppIconImage(
                source.readString()!!,
                source.readParcelable(UserHandle::class.java.classLoader) ?: Process.myUserHandle()
            )

            override fun newArray(size: Int): Array<AppIconImage?> = arrayOfNulls(size)
        }
    }
}

/** Shows an image downloaded from [url]; the view is hidden when it cannot be loaded. */
class UrlImage(val url: String) : ImageLoadingStrategy {
    override fun load(view: ImageView) {
        // A string OkHttp cannot parse as an HTTP or HTTPS URL hides the view instead of leaving
        // it empty.
        val httpUrl = HttpUrl.parse(url) ?: run {
            view.visibility = View.GONE
            return
        }
        // The download runs asynchronously on the shared client, and the view's width is the one
        // it has at the moment of this call.
        client.newCall(Request.Builder().url(httpUrl).build())
            .enqueue(ImageLoadCallback(view, view.width, view.resources))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    companion object {
        private val client = OkHttpClient()

        @JvmField
        val CREATOR = object : Parcelable.Creator<UrlImage> {
            override fun createFromParcel(source: Parcel) = UrlImage(source.readString()!!)
            override fun newArray(size: Int): Array<UrlImage?> = arrayOfNulls(size)
        }
    }
}

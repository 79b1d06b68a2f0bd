package io.branch.search.ui

import android.content.Context
import android.os.Parcelable
import android.widget.ImageView
import io.branch.search.BranchError
import io.branch.search.IBranchIntentHandler

/** One thing shown in a search result (an app or a link) that the user can open. */
interface BranchEntity : Parcelable {
    val title: String
    val description: String?
    val primaryImage: ImageLoadingStrategy
    val secondaryImage: ImageLoadingStrategy?

    fun open(context: Context, handler: IBranchIntentHandler?): BranchError?

    fun open(context: Context): BranchError? = open(context, null)
}

/** How an entity's image gets into a view. */
interface ImageLoadingStrategy : Parcelable {
    fun load(view: ImageView)
}

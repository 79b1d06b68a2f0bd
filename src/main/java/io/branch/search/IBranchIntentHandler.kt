package io.branch.search

import android.content.Context
import android.os.UserHandle

/** Opens apps for the SDK; false when it could not. */
fun interface IBranchIntentHandler {
    fun openApp(context: Context, packageName: String, user: UserHandle): Boolean
}

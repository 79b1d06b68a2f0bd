package io.branch.search

import android.os.Parcel
import android.os.UserHandle

/**
 * Builds a [UserHandle] for a user id by writing the id to a [Parcel] and reading it back.
 */
internal object UserHandleFromIntLambda : (Int) -> UserHandle {
    private fun readUserHandle(uid: Int): UserHandle {
        return Parcel.obtain().run {
            writeInt(uid)
            // Rewind so readFromParcel reads back the int just written.
            setDataPosition(0)
            UserHandle.readFromParcel(this)
        }
    }

    override fun invoke(p1: Int) = readUserHandle(p1)
}

package io.branch.search

import android.content.Context
import androidx.room.RoomDatabase

/** Builds a Room database of the SDK. */
internal interface RoomDatabaseFactory<T : RoomDatabase> {
    val name: String
    fun build(context: Context): T
}

/** Opens its database on first use and runs queries on it that fall back to a default on error. */
internal open class RoomDatabaseHolder<T : RoomDatabase>(
    private val context: Context,
    private val factory: RoomDatabaseFactory<T>
) {
    val database: T by lazy { factory.build(context) }

    /** The result of [query], or [default] when it throws (the failure is logged under [tag]). */
    fun <R> queryOrDefault(default: R, tag: String, query: (T) -> R): R =
        try {
            query(database)
        } catch (e: Exception) {
            Logger.logWithException("${factory.name}.$tag", "query failed", e)
            default
        }
}

/*
 * Supplies the holder with a factory that builds the network Room database under a fixed file
 * name.
 */
package io.branch.search

import android.content.Context
import androidx.room.Room
import io.branch.search.internal.sqlite.NetworkSQLiteDB

/** Provider for [NetworkSQLiteDB]. */
internal class NetworkRoomDatabaseProvider(
    context: Context
) : RoomDatabaseHolder<NetworkSQLiteDB>(
    context,
    object : RoomDatabaseFactory<NetworkSQLiteDB> {
        override val name: String = "BranchSdkNetworkRoomDatabase"
        override fun build(context: Context): NetworkSQLiteDB {
            // When the schema version changes and no migration exists, Room recreates the database
            // and drops its data.
            return Room.databaseBuilder(
                context, NetworkSQLiteDB::class.java, "BranchSdkNetworkRoomDatabase"
            ).fallbackToDestructiveMigration().build()
        }
    }
)

package io.branch.search

import androidx.room.RoomDatabase

/**
 * Reads the schema from a Room database.
 */
internal class SchemaReader : (RoomDatabase) -> Unit {
    companion object {
        val instance = SchemaReader()
    }

    /**
     * Queries through the writable database, which may open or create the database file as a side
     * effect.
     */
    fun readSchema(database: RoomDatabase) = database.openHelper.writableDatabase.query(
        """SELECT * FROM sqlite_master"""
    ).use { cursor ->
        // Step through every row of sqlite_master.
        while(cursor.moveToNext()) {

        }
    }

    /**
     * Lets the shared instance be passed wherever a (RoomDatabase) -> Unit callback is expected.
     */
    override fun invoke(database: RoomDatabase) = readSchema(database)
}

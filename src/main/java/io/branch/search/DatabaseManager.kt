package io.branch.search

import android.content.Context
import android.content.SharedPreferences
import io.requery.android.database.sqlite.SQLiteDatabase
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Handles the persistence and mapping of raw SQLite databases.
 * @param provider supplies the observable whitelists of each database.
 * @param context the application context, used for creating db connections.
 * @param cacheSize the cache size handed to each opened database.
 */
internal class DatabaseManager(
    provider: DatabaseProvider,
    val context: Context,
    cacheSize: Int,
    private val sharedPrefs : SharedPreferences
) {

    /**
     * Reentrant because addDatabase and deleteDatabase call persistState, and putDatabaseVersions
     * reaches getDb2, while already holding this lock.
     */
    private val dbLock = ReentrantLock()

    /**
     * Query type to the tag of the database that serves its query; persisted under the type's
     * toString() key.
     */
    private val queryTypeToDB = ConcurrentHashMap<QueryType, String>()

    /**
     * Keyed by the DbNames.BLUE file name; getDb2 and deleteDatabase look entries up through that
     * same mapping.
     */
    private val openDBs = ConcurrentHashMap<String, RawSQLiteDatabase>()

    /**
     * Query type to the tag of the database holding its setup and teardown rows, which can differ
     * from the query's database; persisted under setupKey().
     */
    private val setupTeardownTypeToDB = ConcurrentHashMap<QueryType, String>()

    /**
     * Falls back to the raw_db preferences file when no SharedPreferences is given.
     */
    constructor(
        provider: DatabaseProvider,
        context: Context,
        cacheSize: Int
    )
            : this(
        provider, context, cacheSize,
        BranchSharedPrefs.get(
            context,
            BranchSharedPrefs.Files.raw_db
        )
    )


    companion object {}

    init {
        val rawDBSet = DbNames.parse(sharedPrefs.getStringSet("branch_internal_databases_raw", setOf()))
        rawDBSet.forEach { dbName ->
            if (!context.getDatabasePath(dbName.path).exists()) return@forEach
            val dbStorageName = DbNames.BLUE.fileName(dbName.name)
            val tables = provider.observableWhitelists(dbName.name)
            openDBs[dbStorageName] = RawSQLiteDatabase(
                dbStorageName,
                dbName.name,
                cacheSize,
                context,
                tables
            )
        }

        // Type mappings load even when their database was skipped above; a query for such a type
        // then fails in getDb2 with DBNotReady.
        QueryType.values().forEach { type ->
            val queryDB = sharedPrefs.getString(type.toString(), null)
            if (queryDB != null) queryTypeToDB[type] = queryDB

            val setupTeardownDB = sharedPrefs.getString(type.setupKey(), null)
            if (setupTeardownDB != null) setupTeardownTypeToDB[type] = setupTeardownDB
        }
        persistState()
    }

    /**
     * Runs the action within a transaction
     */
    internal fun runInTransaction(db: String, func: (SQLiteDatabase) -> Unit): Exception? {
        // Throws DBNotReady when no such database is open; only failures inside the transaction
        // are returned.
        val database = getDb2(db)
        val raw = database.openHelper
        val writeConn = raw.writableDatabase
        try {
            writeConn.beginTransaction()
            func(writeConn)
            writeConn.setTransactionSuccessful()
        } catch (e: Exception) {
            // Errors are returned rather than thrown; endTransaction still runs and rolls back
            // because setTransactionSuccessful was not reached.
            return e
        } finally {
            writeConn.endTransaction()
        }
        return null
    }

    /**
     * Applies an update to the relevant db backings.
     *
     * Ensures that the db is actually open, does the actual migration, updates internal state.
     *
     * @param action the update action to apply.
     */
    @Throws
    fun applyUpdate(action: ActionRequest): RawSQLiteDatabase {
        val targetDB = DbNames.BLUE.fileName(action.targetDB)
        val db = openDBs[targetDB] ?: error("Attempting to update unknown DB: ${action.targetDB}")
        // A failed update is thrown before any mapping changes, so the query types keep their
        // previous database.
        db.runInTransaction(UpdateOperation(action))?.let { throw it }
        // Ids must match a QueryType name exactly, since valueOf throws otherwise.
        action.queries.forEach { queryToDB ->
            queryTypeToDB[QueryType.valueOf(queryToDB.id)] = db.tag
        }
        action.categoryUpdates.forEach { queryTypeToSetupDB ->
            setupTeardownTypeToDB[QueryType.valueOf(queryTypeToSetupDB.id)] = db.tag
        }

        persistState()

        return db
    }

    /**
     * Runs the stored query of type [t], wrapped in its setup and teardown statements when a
     * database provides them for that type.
     *
     * @param t the type of query to run.
     * @param binding the strategy by which query args are bound.
     * @param accum the reduction of rows to some container.
     */
    fun <T, R> query(t: QueryType, binding: BindingParams, accum: CursorMapper<T, R>): R {
        val dbName = queryTypeToDB[t]
            ?: throw IllegalStateException("Can't find query in shared prefs, db may have been deleted")
        val targetDB = getDb2(dbName)
        val (queryString, binds) = targetDB.doQuery(
            "SELECT query, binds FROM internal_queries WHERE id = ?",
            arrayOf(t.toString()),
            CursorMapper.TO_QUERY_AND_BINDS
        )
        // The type is mapped to this database but internal_queries has no row for it.
        if (queryString == null) throw IllegalStateException("DB $dbName doesn't have the query")
        // Without a setup/teardown mapping the query runs directly against its own database.
        val setupTeardownDbName = setupTeardownTypeToDB[t]
            ?: return targetDB.doQuery(queryString, binding.bind(binds), accum)
        val (setup, teardown) = getDb2(setupTeardownDbName).doQuery(
            "SELECT * FROM internal_setup_teardown WHERE id = ?",
            arrayOf(t.toString()),
            SetupTeardownMapper(binding)
        )
        return ReadTransactions.queryWithSetupTeardown(
            targetDB,
            setup,
            BoundQuery(queryString, binding.bind(binds)),
            teardown,
            accum
        )
    }

    /**
     * Executes a local db query on a specific database.
     *
     * @param targetDb the name of the db to query against, resolved through the blue file naming.
     * @param query the query to execute.
     * @param params the binds to associate with the query.
     * @param binder the strategy by which query args are bound.
     * @param accum the reduction of rows to some container.
     *
     * @param T the type representing a row in the db.
     * @param R the aggregation of rows into some container.
     */
    internal fun <T, R> queryDb(
        targetDb: String,
        query: String,
        params: String,
        binder: BindingParams,
        accum: CursorMapper<T, R>
    ): R =
        getDb2(targetDb)
            .doQuery(
                query, binder.bind(params),
                accum
            )

    /**
     * Persists the current state of db internals to [sharedPrefs].
     */
    internal fun persistState() {
        dbLock.withLock {
            val editor = sharedPrefs.edit()
            // Copied with toSet so the stored value is a snapshot, not the live key view.
            editor.putStringSet("branch_internal_databases_raw", openDBs.keys.toSet())

            QueryType.values().forEach { type ->
                val queryKey = type.toString()
                val queryDB = queryTypeToDB[type]
                queryDB?.let {
                    editor.putString(queryKey, queryDB)
                } ?: editor.remove(queryKey)

                val setupTearDownKey = type.setupKey()
                val setupTearDownDB = setupTeardownTypeToDB[type]
                setupTearDownDB?.let {
                    editor.putString(setupTearDownKey, it)
                } ?: editor.remove(setupTearDownKey)

            }

            // Written asynchronously; the in-memory maps are already current.
            editor.apply()
        }
    }

    /**
     * Applies a new cache size to every open database.
     * @param cacheSize the new size of caches to apply.
     */
    fun trimCaches(cacheSize: Int) {
        // Runs without the lock; the concurrent map's view tolerates databases added or removed
        // meanwhile.
        openDBs.values.forEach { db ->
            db.setMaxCacheSize(cacheSize)
        }
    }

    /**
     * Adds a database to the open databases and persists the state.
     * @param db the db to add.
     */
    fun addDatabase(db: RawSQLiteDatabase) {
        dbLock.withLock {
            openDBs[db.databaseName] = db
            persistState()
        }
    }


    /**
     * Writes the internal versions of every open database into [payload].
     */
    fun putDatabaseVersions(payload: JSONObject) {
        dbLock.withLock {
            val versions = JSONArray()
            openDBs.values.forEach { db ->
                versions.put(
                    JSONObject()
                        .put("db", db.tag)
                        .put(
                            "versions",
                            queryDb(
                                db.tag,
                                "SELECT * FROM internal_versions",
                                "",
                                BindingResolver(),
                                CursorMapper.TO_JSON_OBJECT
                            )
                        )
                )
            }
            payload.put("database_versions", versions)
        }
    }

    /**
     * Deletes a database of the given name and drops the query types it served.
     * @param dbName the name of db to delete.
     * @return true if an open database was removed.
     */
    fun deleteDatabase(dbName: String): Boolean {
        dbLock.withLock {
            val actualName = DbNames.BLUE.fileName(dbName)
            openDBs[actualName]?.let { db ->
                try {
                    db.deleteDatabase()
                } catch (e: IllegalStateException) {
                    Logger.logWithException(
                        "RawSqliteState.delete",
                        "failed to close db prior to deletion.",
                        e
                    )
                    // Leaves the database open and its query types still mapped.
                    return false
                }
                openDBs.remove(db.databaseName)
                // Mappings store the tag, not the file name, so matches are by db.tag.
                queryTypeToDB.filterValues { it == db.tag }.keys.forEach { type ->
                    queryTypeToDB.remove(type)
                }
                setupTeardownTypeToDB.filterValues { it == db.tag }.keys.forEach { type ->
                    setupTeardownTypeToDB.remove(type)
                }
                persistState()
                return true
            } ?: context.deleteDatabase(actualName)
            return false
        }
    }

    /**
     * Gets the db associated with a tag.
     * @param name the name of the db.
     * @return the pointer to the db.
     * @throws BranchLocalError.DBNotReady if the db isn't found.
     */
    fun getDb2(name: String) =
        dbLock.withLock {
            openDBs[DbNames.BLUE.fileName(name)]
                ?: throw BranchLocalError.DBNotReady("$name does not exist")
        }

    /**
     * Retrieves a list of all open databases.
     * @return the list of open DBs.
     */
    fun getOpenDatabases() = dbLock.withLock {
        // A copy, so callers can iterate while databases are added or removed.
        ArrayList(openDBs.values)
    }

    /**
     * Groups the query types by the database serving them, along with that database's versions.
     */
    fun getServingQueriesJson(): JSONObject {
        return dbLock.withLock {
            val grouped: MutableMap<String, JSONObject> = HashMap()
            // Versions are read once per database, when its tag is first seen; a mapped database
            // that isn't open aborts the whole call with DBNotReady.
            queryTypeToDB.forEach { (queryType, db) ->
                val jsonObject: JSONObject = grouped[db] ?: JSONObject()
                    .put("serving_queries_for", JSONArray())
                    .put(
                        "versions",
                        queryDb(
                            db,
                            "SELECT * FROM internal_versions",
                            "",
                            BindingResolver(),
                            CursorMapper.TO_JSON_OBJECT
                        )
                    )
                    .put("db", db)

                // Appends to the existing array, so two types served by "a" give one entry with
                // both in serving_queries_for.
                grouped[db] = jsonObject.accumulate("serving_queries_for", queryType)
            }
            JSONObject().put("dbs", JSONArray(grouped.values))
        }
    }

    /**
     * Closes every open database for which [ReadTransactions.isIdle] is true; a closed database
     * opens again on its next query.
     * @return true if any database was closed.
     */
    fun closeIdleDatabases(): Boolean {
        // Collected first, so the map is not walked while databases are closed.
        val didCloseDbs = openDBs.values.filter { ReadTransactions.isIdle(it) }
        didCloseDbs.forEach { db ->
            db.close()
        }
        // True whenever any database was selected.
        return didCloseDbs.isNotEmpty()
    }
}

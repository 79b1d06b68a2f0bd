package io.branch.search

/**
 * Keeps analytics payloads that could not be sent yet as files under the app's files folder,
 * oldest first.
 */
internal class AnalyticsPersistenceImpl(appContext: AppContext) : RuleStore {
    private val storage = StorageConfig(appContext.filesDir, "branch_analytics")

    private fun entries(): List<FileEntry> =
        (storage.dir.listFiles()?.map { FileEntry(it) } ?: emptyList()).sortedWith(LastModifiedComparator())

    override fun getRules(): List<AnalyticsEntry> = entries().map { AnalyticsEntry(it) }

    override fun hasRule(type: String): Boolean = storage.dir.resolve(type).exists()

    /** Allowed while fewer than [level] payloads of [channel]/[type] are kept. */
    override fun isAllowed(channel: String, type: String, level: Int): Boolean =
        entries().count { it.file.name.startsWith("${channel}_$type") } < level

    /** A payload longer than [maxSize] characters is not kept. */
    override fun storeEntry(id: String, payload: String, maxSize: Int) {
        if (payload.length <= maxSize) storage.dir.resolve(id).writeText(payload)
    }

    override fun removeEntry(id: String) {
        storage.dir.resolve(id).delete()
    }
}

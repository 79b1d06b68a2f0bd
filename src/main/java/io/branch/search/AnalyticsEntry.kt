package io.branch.search

/** One persisted analytics payload; its id is the file name, its size the file's length. */
class AnalyticsEntry internal constructor(private val entry: FileEntry) {
    fun id(): String = entry.file.name

    /** -1 when the file is gone. */
    fun size(): Long = if (entry.file.exists()) entry.file.length() else -1L

    fun payload(): String? = if (entry.file.exists()) entry.file.readText() else null
}

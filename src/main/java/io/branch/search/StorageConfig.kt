package io.branch.search

import java.io.File

/** A folder [dirName] under [parentDir], made when first used. */
internal class StorageConfig(val parentDir: File, val dirName: String) {
    val dir: File by lazy(DirectoryInitializer(this))
}

/** One stored file. */
internal data class FileEntry(val file: File)

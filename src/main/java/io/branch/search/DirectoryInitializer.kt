/*
 * Resolves the configured directory under its parent, creating it if absent, and returns it on
 * each call.
 */
package io.branch.search

import java.io.File

internal class DirectoryInitializer(
    private val owner: StorageConfig
) : () -> File {

    override fun invoke(): File {
        val dir = owner.parentDir.resolve(owner.dirName)
        if (!dir.exists()) {
            dir.mkdir()
        }
        return dir
    }
}

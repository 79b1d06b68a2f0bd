package io.branch.search

/** Comparator that compares file entries by last modified date. */
internal class LastModifiedComparator : Comparator<FileEntry> {
    override fun compare(o1: FileEntry, o2: FileEntry): Int {
        // Oldest first; File.lastModified gives 0 for missing files, so they sort first.
        return compareValues(o1.file.lastModified(), o2.file.lastModified())
    }
}

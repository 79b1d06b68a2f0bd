package io.branch.search

/** How a downloaded database's tag maps to its file name. */
enum class DbNames(private val prefix: String) {
    BLUE("branch_blue_");

    fun fileName(tag: String): String = prefix + tag

    /** A stored database: its tag and its file. */
    data class DbName(val name: String, val path: String)

    companion object {
        /** The databases among the stored file names. */
        @JvmStatic
        fun parse(fileNames: Set<String>?): List<DbName> =
            fileNames.orEmpty().mapNotNull { file ->
                values().firstOrNull { file.startsWith(it.prefix) }?.let { DbName(file.removePrefix(it.prefix), file) }
            }
    }
}

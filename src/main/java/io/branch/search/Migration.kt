package io.branch.search

/**
 * Represents a single change to the database.
 */
data class Migration(val version: Int, val statements: List<String>)

package io.branch.search

/** A query with its arguments. */
internal data class BoundQuery(val query: String, val args: Array<String>)

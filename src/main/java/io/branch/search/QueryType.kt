package io.branch.search

/** The queries a downloaded database can serve, each stored in its internal_queries table. */
enum class QueryType {
    LOCAL_SEARCH,
    LOCAL_SEARCH_ADS,
    ZERO_STATE,
    ZERO_STATE_ADS,
    QUERY_HINTS
}

/** The preference key of the database holding the type's setup and teardown statements. */
fun QueryType.setupKey(): String = "$this.setup_teardown"

/** The phase a setup/teardown statement runs in. */
enum class QueryPhase { SETUP, TEARDOWN }

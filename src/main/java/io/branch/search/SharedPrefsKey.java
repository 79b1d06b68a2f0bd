package io.branch.search;

/** Switches kept in the SDK's settings file; each is off unless stored as true. */
public enum SharedPrefsKey {
    DEBUG_MODE,
    SKIP_SQL_SEARCH,
    PACKAGE_RESULTS
}

/*
 * Converts internal search and local errors into one closed set of public error values, each
 * carrying a readable message. Most cases are singleton objects, so callers can compare them by
 * identity. The two database cases are classes because they carry the message from the local
 * error. The companion's two factory methods do the conversion: fromSearchError maps a
 * BranchSearchError by its code, and fromLocalError maps a BranchLocalError by its subtype.
 * Anything not listed becomes UnknownError.
 */
package io.branch.search

/**
 * Because the constructor is private, only the nested cases below can create instances, so these
 * are the full set of values a caller must handle.
 */
sealed class BranchError private constructor(open val message: String) {
    object NoRegionalSupportError : BranchError(message = "No regional support.")
    object TimeoutError : BranchError(message = "Request to Branch server timed out. Please check your connection or try again later.")
    object UnauthorizedError : BranchError(message = "Unauthorized request.")
    object OptedOutError : BranchError(message = "OptedOut")
    object DestinationUnavailableError : BranchError("Unable to open the destination application or its fallback url.")
    object WebUrlUnavailableError : BranchError("Unable to open the web url associated with the app.")
    object WasCancelledError : BranchError(message = "WasCancelled")
    object PoorNetworkError : BranchError("Poor network connectivity. Please try again later. Please make sure app has internet access permission")
    object UnknownError : BranchError(message = "Unknown error.")
    object EmptyQueryError : BranchError(message = "EmptyQuery")
    object SearchFailureError : BranchError(message = "Search failed.")
    object SearchErrorT001 : BranchError(message = "Request timed out on the device.")
    object SearchErrorH001 : BranchError(message = "Server error H001.")
    object SearchErrorH002 : BranchError(message = "Server error H002.")
    object SearchErrorH003 : BranchError(message = "Server error H003.")
    object SearchErrorH004 : BranchError(message = "Server error H004.")
    object SearchErrorH005 : BranchError(message = "Server error H005.")
    object SearchErrorH008 : BranchError(message = "Server error H008.")
    class DbNotReadyError(message: String) : BranchError(message)
    class CorruptDbError(message: String) : BranchError(message)

    companion object {
        fun fromSearchError(localError: BranchSearchError): BranchError {
            // A null errorCode returns UnknownError at once through the elvis return, before any
            // branch is checked; any code without its own branch also reaches else and becomes
            // UnknownError.
            return when (localError.errorCode ?: return UnknownError) {
                BranchSearchError.ERR_CODE.D001 -> NoRegionalSupportError
                BranchSearchError.ERR_CODE.D002 -> PoorNetworkError
                BranchSearchError.ERR_CODE.D003 -> TimeoutError
                BranchSearchError.ERR_CODE.D004 -> UnauthorizedError
                BranchSearchError.ERR_CODE.D005 -> DestinationUnavailableError
                BranchSearchError.ERR_CODE.D006 -> WebUrlUnavailableError
                BranchSearchError.ERR_CODE.D007 -> SearchFailureError
                BranchSearchError.ERR_CODE.T001 -> SearchErrorT001
                BranchSearchError.ERR_CODE.H001 -> SearchErrorH001
                BranchSearchError.ERR_CODE.H002 -> SearchErrorH002
                BranchSearchError.ERR_CODE.H003 -> SearchErrorH003
                BranchSearchError.ERR_CODE.H004 -> SearchErrorH004
                BranchSearchError.ERR_CODE.H005 -> SearchErrorH005
                BranchSearchError.ERR_CODE.H008 -> SearchErrorH008
                else -> UnknownError
            }
        }

        // Checks subtypes in turn. Only DBNotReady and CorruptDB pass their internalMessage
        // through, so those two build a new instance on each call. Every other match returns a
        // shared singleton, and an unmatched subtype falls back to UnknownError.
        fun fromLocalError(localError: BranchLocalError): BranchError {
            return if (localError is BranchLocalError.OptedOut) {
                OptedOutError
            } else if (localError is BranchLocalError.WasCancelled) {
                WasCancelledError
            } else if (localError is BranchLocalError.Unknown) {
                UnknownError
            } else if (localError is BranchLocalError.EmptyQuery) {
                EmptyQueryError
            } else if (localError is BranchLocalError.DBNotReady) {
                DbNotReadyError(localError.internalMessage)
            } else if (localError is BranchLocalError.CorruptDB) {
                CorruptDbError(localError.internalMessage)
            } else {
                UnknownError
            }
        }
    }
}

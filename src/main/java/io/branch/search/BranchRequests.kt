package io.branch.search

import android.content.Context
import org.json.JSONObject

/** What every request carries: the text searched for (none for zero state). */
abstract class BranchBaseRequest(open val query: String?)

/** A search on the server. */
open class BranchSearchRequest(override val query: String?) : BranchBaseRequest(query) {
    /** The JSON body sent to the search server. */
    open fun toPayload(
        context: Context,
        configuration: BranchConfiguration,
        session: SessionManager,
        remoteConfiguration: KBranchRemoteConfiguration?
    ): JSONObject = JSONObject()
        .put("query", query)
        .putOpt("branch_key", configuration.branchKey)
        .put("locale", configuration.languageTag)
        .put("session_id", session.sessionId)
        .put("timestamp", System.currentTimeMillis())
        .apply {
            if (session.latitude != 0.0 || session.longitude != 0.0) {
                put("user_latitude", session.latitude)
                put("user_longitude", session.longitude)
            }
        }

    companion object {
        @JvmStatic
        fun create(query: String) = BranchSearchRequest(query)
    }
}

/** Completions of what the user is typing, from the server. */
open class BranchAutoSuggestRequest(query: String?) : BranchSearchRequest(query) {
    companion object {
        @JvmStatic
        fun create(query: String) = BranchAutoSuggestRequest(query)
    }
}

/** A search of the app store for apps not installed. */
open class BranchAppStoreRequest(override val query: String?, val locale: String? = null) : BranchBaseRequest(query)

/** A search of the installed apps; [sqlQuery] is the text the stored query matches against. */
open class BranchLocalSearchRequest(override val query: String) : BranchBaseRequest(query) {
    open fun sqlQuery(): String? = SearchTextNormalizer.normalize(query, true)

    companion object {
        @JvmStatic
        fun create(query: String) = BranchLocalSearchRequest(query)
    }
}

/** A local search, and optionally the same search on the server. */
open class BranchCompositeSearchRequest(
    val baseRequest: BranchLocalSearchRequest,
    val remoteRequest: BranchSearchRequest?
) : BranchBaseRequest(baseRequest.query) {
    companion object {
        @JvmStatic
        fun create(query: String, withRemote: Boolean) =
            BranchCompositeSearchRequest(BranchLocalSearchRequest(query), if (withRemote) BranchSearchRequest(query) else null)
    }
}

/** What to show before anything is typed. */
open class BranchZeroStateRequest : BranchBaseRequest(null)

/** Hints of what to search for. */
open class BranchQueryHintRequest(val maxHints: Int = 5) : BranchBaseRequest(null)

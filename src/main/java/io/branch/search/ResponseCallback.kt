package io.branch.search

import org.json.JSONObject

/** The outcome of an asynchronous call of [BranchSearchClient]. */
fun interface ResponseCallback {
    fun onResponse(outcome: Outcome<BranchSearchError, JSONObject>)
}

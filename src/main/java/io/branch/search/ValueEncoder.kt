package io.branch.search

/**
 * Fills the placeholders of a configured value from the request: {query}, {request_id} and
 * {locale}.
 */
internal class ValueEncoder(private val request: BranchAppStoreRequest, private val virtualRequest: VirtualRequest) {
    fun encode(value: String): String = value
        .replace("{query}", request.query ?: "")
        .replace("{request_id}", virtualRequest.requestId)
        .replace("{locale}", request.locale ?: "")
}

/*
 * Sends the SDK's network calls (search, app store search, autosuggest, click tracking and ping)
 * through one HttpPool per ChannelType. Results come back as Outcome values or go to callbacks on
 * the main thread. A companion EnumMap holds the pools and is shared by all instances;
 * constructing a client fills it. Instance methods first check the remote feature settings for
 * tracking consent and then the request itself, before building a URL or JSON payload for the
 * private get/post helpers. Those helpers log and return UNKNOWN_ERR when a channel has no pool.
 */
package io.branch.search

import java.util.EnumMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import org.json.JSONObject

open class BranchSearchClient(
    private val branchSearch: BranchSearchInternal
) {

    companion object {
        /**
         * Lives in the companion, so every client instance and the static helpers read and write
         * the same map.
         */
        private val handlers: EnumMap<ChannelType, HttpPool> =
            EnumMap(ChannelType::class.java)

        /**
         * Blocks the calling thread with runBlocking until the POST finishes. Any Outcome.Error
         * becomes null, so callers cannot tell one failure kind from another.
         */
        @JvmStatic
        internal fun requestSync(
            url: String,
            payload: String,
            channel: ChannelType,
            context: BranchSearchInternal?,
            sessionId: String
        ): JSONObject? = runBlocking {
            // If no client has been constructed yet, the map is empty. A new HttpPool is then
            // built for this call only and is not stored.
            val r: Outcome<BranchSearchError, JSONObject> =
                (
                    handlers[channel] ?: HttpPool(
                        channel
                    )
                    ).post(url, payload, context, sessionId)

            when (r) {
                is Outcome.Success -> r.value
                is Outcome.Error -> null
            }
        }

        /**
         * Returns at once without waiting for the request. A null callback means the response is
         * dropped, which is how trackClick uses it.
         */
        @JvmStatic
        fun getAsync(
            url: String,
            result: ResponseCallback?,
            channel: ChannelType,
            context: BranchSearchInternal?,
            requestId: String? = null
        ) {
            CoroutineDispatchers.ioScope.launch {
                val r: Outcome<BranchSearchError, JSONObject> =
                    (
                        handlers[channel] ?: HttpPool(
                            channel
                        )
                        ).get(url, context, requestId)

                // The callback always runs on Dispatchers.Main, even though the request ran on the
                // IO scope.
                result?.let { cb ->
                    withContext(Dispatchers.Main) {
                        cb.onResponse(r)
                    }
                }
            }
        }

        /**
         * Same flow as getAsync, but as a POST. The sessionId argument is passed to the pool in
         * the same position as a request id.
         */
        @JvmStatic
        fun postAsync(
            url: String,
            payload: String,
            result: ResponseCallback?,
            channel: ChannelType,
            context: BranchSearchInternal?,
            sessionId: String
        ) {
            CoroutineDispatchers.ioScope.launch {
                val r: Outcome<BranchSearchError, JSONObject> =
                    (
                        handlers[channel] ?: HttpPool(
                            channel
                        )
                        ).post(url, payload, context, sessionId)

                result?.let { cb ->
                    withContext(Dispatchers.Main) {
                        cb.onResponse(r)
                    }
                }
            }
        }
    }

    /**
     * Every construction replaces the pool for every channel. A second client therefore swaps out
     * the pools that all earlier instances and static calls use from then on.
     */
    init {
        ChannelType.values().forEach { type ->
            handlers[type] = HttpPool(type)
        }
    }

    internal suspend fun searchAppStore(
        request: BranchAppStoreRequest,
        m: VirtualRequest
    ): Outcome<BranchSearchError, JSONObject> {
        // The app_store_search consent check comes first; when it fails, no URL is built.
        return if (!branchSearch.remoteConfiguration.featureSettings.app_store_search.isTrackingAllowed(branchSearch)) {
            Outcome.Error(BranchSearchError(BranchSearchError.ERR_CODE.OPTED_OUT_OF_TRACKING))
        } else {
            val encoder =
                ValueEncoder(
                    request,
                    m
                )
            // The remote appStoreQueryParameters become query parameters on appStoreSearchUrl, and
            // m.requestId tags the request.
            val payload = getEncodedHeaders(encoder)
            getWithParams(
                ChannelType.APP_STORE_SEARCH,
                branchSearch.configuration.appStoreSearchUrl,
                payload,
                m.requestId
            )
        }
    }

    open suspend fun search(
        @Suppress("SpellCheckingInspection")
        request: BranchSearchRequest?
    ): Outcome<BranchSearchError, JSONObject> {
        // Consent is checked before validation. An opted-out caller with an empty query therefore
        // gets OPTED_OUT_OF_TRACKING, not BAD_REQUEST_ERR.
        return if (!branchSearch.remoteConfiguration.featureSettings.remote_search.isTrackingAllowed(branchSearch)) {
            Outcome.Error(BranchSearchError(BranchSearchError.ERR_CODE.OPTED_OUT_OF_TRACKING))
        } else if (request == null || request.query.isNullOrEmpty()) {
            Outcome.Error(BranchSearchError(BranchSearchError.ERR_CODE.BAD_REQUEST_ERR))
        } else {
            post(
                ChannelType.SEARCH,
                branchSearch.configuration.searchUrl,
                request.toPayload(
                    branchSearch.context,
                    branchSearch.configuration,
                    branchSearch.sessionManager,
                    branchSearch.remoteConfiguration
                ).toString()
            )
        }
    }

    /**
     * A null url does nothing. The singleton from getInstance is passed, not this client's
     * branchSearch.
     */
    fun trackClick(url: String?) {
        url?.let {
            getAsync(
                it,
                null,
                ChannelType.BRANCH_CLICK_TRACKING,
                BranchSearchInternal.getInstance()
            )
        }
    }

    /**
     * The query is appended after "?" exactly as given, with no encoding. For example, "a=1"
     * yields pingServiceUrl?a=1, so the caller must pass an already-encoded string.
     */
    suspend fun ping(query: String): Outcome<BranchSearchError, JSONObject> {
        return get(
            ChannelType.PING_SERVICE,
            branchSearch.configuration.pingServiceUrl + "?$query"
        )
    }

    /**
     * Keys are kept and each value is replaced by the encoder's output. For example, {"q": v}
     * becomes {"q": encode(v)}. An empty remote map adds no parameters.
     */
    private fun getEncodedHeaders(
        encoder: ValueEncoder
    ): Map<String, String> {
        return branchSearch.remoteConfiguration.appStoreQueryParameters
            .mapValues { encoder.encode(it.value) }
    }

    /**
     * Returns false when rejected, and the callback still receives the error. True only means the
     * request was launched, not that it succeeded.
     */
    open fun autoSuggest(
        request: BranchAutoSuggestRequest,
        callback: IBranchAutoSuggestEvents
    ): Boolean {
        if (!branchSearch.remoteConfiguration.featureSettings.auto_suggest.isTrackingAllowed(branchSearch)) {
            // Because this launches on Dispatchers.Main rather than calling the callback inline, a
            // caller on the main thread gets the callback only after this method has returned
            // false.
            CoroutineDispatchers.ioScope.launch(Dispatchers.Main) {
                val result = Outcome.Error(
                    BranchSearchError(
                        BranchSearchError.ERR_CODE.SUGGEST_REJECTED_TRACKING_ERR
                    )
                )
                callback.onCompleted(result)
            }
            return false
        }

        if (request.query.isNullOrEmpty()) {
            CoroutineDispatchers.ioScope.launch(Dispatchers.Main) {
                val result = Outcome.Error(BranchSearchError(BranchSearchError.ERR_CODE.BAD_REQUEST_ERR))
                callback.onCompleted(result)
            }
            return false
        }

        CoroutineDispatchers.ioScope.launch(Dispatchers.IO) {
            @Suppress("BlockingMethodInNonBlockingContext")
            val result = post(
                ChannelType.AUTOSUGGEST,
                branchSearch.configuration.autosuggestUrl,
                request.toPayload(
                    branchSearch.context,
                    branchSearch.configuration,
                    branchSearch.sessionManager,
                    branchSearch.remoteConfiguration
                ).toString()
            )
            // On success, the JSON is parsed together with the original request. An Error passes
            // through unchanged, because its failure type matches the new Outcome type.
            val processedResult: Outcome<BranchSearchError, BranchAutoSuggestResult> = when (result) {
                is Outcome.Success -> Outcome.Success(
                    BranchAutoSuggestResult.parseFromJson(
                        request,
                        result.value
                    )
                )
                is Outcome.Error -> result
            }

            withContext(Dispatchers.Main) {
                callback.onCompleted(processedResult)
            }
        }
        return true
    }

    /**
     * Always returns true. Consent and empty-query failures from search arrive through
     * onBranchSearchError instead.
     */
    open fun searchWithEvents(
        request: BranchSearchRequest,
        events: IBranchSearchEvents
    ): Boolean {
        CoroutineDispatchers.ioScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                // onStartQuery always fires, but onEndQuery fires only on success. An error path
                // sees a start with no matching end.
                events.onStartQuery(0)
            }
            @Suppress("BlockingMethodInNonBlockingContext")
            val result = search(request)

            withContext(Dispatchers.Main) {
                when (result) {
                    is Outcome.Success -> {
                        events.onEndQuery(0)
                        // The request and its results are recorded first: the rows' impressions refer to them.
                        val (searchResult, virtualRequest) = BranchSearchResult.from(request, result.value)
                        virtualRequest.finish()
                        events.onBranchSearchResult(searchResult)
                    }
                    is Outcome.Error -> {
                        events.onBranchSearchError(result.error)
                    }
                }
            }
        }
        return true
    }

    private suspend fun getWithParams(
        channelType: ChannelType,
        url: String,
        params: Map<String, String>?,
        requestId: String
    ): Outcome<BranchSearchError, JSONObject> {
        // A URL that OkHttp cannot parse becomes BAD_REQUEST_ERR before any pool is used.
        val httpUrl = HttpUrl.parse(url) ?: return Outcome.Error(
            BranchSearchError(BranchSearchError.ERR_CODE.BAD_REQUEST_ERR)
        )

        val httpUrlBuilder = httpUrl.newBuilder()

        // addQueryParameter percent-encodes keys and values and appends them after any query
        // already in the URL. A null map leaves the URL as parsed.
        params?.let {
            it.forEach { (key, value) ->
                httpUrlBuilder.addQueryParameter(key, value)
            }
        }

        return get(channelType, httpUrlBuilder.build().toString(), requestId)
    }

    private suspend fun get(
        channelType: ChannelType,
        url: String,
        requestId: String? = null
    ): Outcome<BranchSearchError, JSONObject> {
        // Unlike the static helpers, this does not build a fallback pool. A missing entry is
        // logged with the request id and turned into UNKNOWN_ERR.
        return handlers[channelType]?.get(
            url,
            branchSearch,
            requestId
        )
            ?: run {
                branchSearch.logWithTags(
                    "KNetworkInterfaceImpl.$channelType",
                    "HttpPool not found",
                    mapOf("request_id" to requestId)
                )
                Outcome.Error(BranchSearchError(BranchSearchError.ERR_CODE.UNKNOWN_ERR))
            }
    }

    /**
     * The default request id is the current analytics session id, read anew on each call that
     * omits it.
     */
    private suspend fun post(
        channelType: ChannelType,
        url: String,
        payload: String,
        requestId: String = BranchAnalytics.getSessionId()
    ): Outcome<BranchSearchError, JSONObject> {
        return handlers[channelType]?.post(
            url,
            payload,
            branchSearch, requestId
        ) ?: run {
            // This log, unlike the one in get, carries no request id.
            branchSearch.logInfo("KNetworkInterfaceImpl.$channelType", "HttpPool not found")
            Outcome.Error(
                BranchSearchError(BranchSearchError.ERR_CODE.UNKNOWN_ERR)
            )
        }
    }
}

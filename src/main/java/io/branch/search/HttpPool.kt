/*
 * Makes the HTTP calls of one channel and returns each result as an Outcome holding a JSON object
 * or a BranchSearchError. For every call, a client is derived from one shared base with fixed
 * timeouts and the channel's interceptors. get and post parse the URL and then share execute,
 * which runs on the IO dispatcher. execute maps non-2xx statuses through errorOf and exceptions to
 * error codes. Every error passes through logAndReturnError, which logs it tagged with the given
 * id.
 */
package io.branch.search

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * The HTTP calls of one channel: each call runs through the channel's interceptor chain and its
 * JSON answer, or the error it ended with, comes back as an [Outcome].
 */
internal class HttpPool(private val channel: ChannelType) {

    /**
     * A new client is built per call; newBuilder keeps the base client's connection pool and
     * dispatcher, so connections are still reused.
     */
    private fun client(context: BranchSearchInternal?): OkHttpClient {
        val factory: InterceptorFactory = when (channel) {
            // The three user-facing search channels get the full interceptor set; analytics, ping
            // and click tracking get the light one.
            ChannelType.SEARCH, ChannelType.AUTOSUGGEST, ChannelType.APP_STORE_SEARCH -> FullInterceptorFactory()
            else -> LightInterceptorFactory()
        }
        // Connect, read and write each get their own 5,000 ms limit.
        val builder = base.newBuilder()
            .connectTimeout(ChannelType.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(ChannelType.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(ChannelType.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
        factory.createInterceptors(context, channel).forEach { builder.addInterceptor(it) }
        return builder.build()
    }

    suspend fun get(url: String, context: BranchSearchInternal?, requestId: String?): Outcome<BranchSearchError, JSONObject> {
        // An unparsable URL returns BAD_REQUEST_ERR without any network call.
        val httpUrl = HttpUrl.parse(url) ?: return logAndReturnError(context, BranchSearchError.ERR_CODE.BAD_REQUEST_ERR, "bad url $url", requestId)
        return execute(Request.Builder().url(httpUrl).get().build(), context, requestId)
    }

    suspend fun post(url: String, payload: String, context: BranchSearchInternal?, sessionId: String?): Outcome<BranchSearchError, JSONObject> {
        // Here the id passed on is the session id; it is used only to tag the error log.
        val httpUrl = HttpUrl.parse(url) ?: return logAndReturnError(context, BranchSearchError.ERR_CODE.BAD_REQUEST_ERR, "bad url $url", sessionId)
        val body = RequestBody.create(NetworkConstants.JSON_MEDIA_TYPE, payload)
        return execute(Request.Builder().url(httpUrl).post(body).build(), context, sessionId)
    }

    private suspend fun execute(request: Request, context: BranchSearchInternal?, id: String?): Outcome<BranchSearchError, JSONObject> =
        withContext(Dispatchers.IO) {
            try {
                // use closes the response on every path, including the early return for a failed
                // status.
                client(context).newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        return@withContext logAndReturnError(context, errorOf(response.code()), "HTTP ${response.code()}", id)
                    }
                    // A missing or blank body counts as success with an empty JSON object. Text
                    // that is not a JSON object throws JSONException and becomes UNKNOWN_ERR.
                    val text = response.body()?.string().orEmpty()
                    Outcome.Success(if (text.isBlank()) JSONObject() else JSONObject(text))
                }
            } catch (e: BranchIOException) {
                logAndReturnError(context, BranchSearchError.ERR_CODE.D002, e.message ?: "", id)
            } catch (e: InterruptedIOException) {
                logAndReturnError(context, BranchSearchError.ERR_CODE.D003, "timeout: ${e.message}", id)
            } catch (e: IOException) {
                logAndReturnError(context, BranchSearchError.ERR_CODE.D002, e.toString(), id)
            } catch (e: JSONException) {
                logAndReturnError(context, BranchSearchError.ERR_CODE.UNKNOWN_ERR, "not JSON: ${e.message}", id)
            }
        }

    /**
     * For example, 403 gives D004, 503 gives H003 and 599 gives H005. Statuses not listed, such as
     * 404 or 501, give UNKNOWN_ERR.
     */
    private fun errorOf(code: Int): BranchSearchError.ERR_CODE = when (code) {
        400 -> BranchSearchError.ERR_CODE.BAD_REQUEST_ERR
        401, 403 -> BranchSearchError.ERR_CODE.D004
        408 -> BranchSearchError.ERR_CODE.D003
        500 -> BranchSearchError.ERR_CODE.H001
        502 -> BranchSearchError.ERR_CODE.H002
        503 -> BranchSearchError.ERR_CODE.H003
        504 -> BranchSearchError.ERR_CODE.H004
        in 505..599 -> BranchSearchError.ERR_CODE.H005
        else -> BranchSearchError.ERR_CODE.UNKNOWN_ERR
    }

    private fun logAndReturnError(
        context: BranchSearchInternal?,
        code: BranchSearchError.ERR_CODE,
        message: String,
        id: String?
    ): Outcome<BranchSearchError, JSONObject> {
        // A null id is logged as an empty string.
        context?.logWithTags("HttpPool.logAndReturnError", "$channel $code $message", mapOf("request_id" to (id ?: "")))
        return Outcome.Error(BranchSearchError(code, message))
    }

    companion object {
        /**
         * A single base client is shared by every pool, so all channels draw on the same
         * connections and threads.
         */
        private val base = OkHttpClient()
    }
}

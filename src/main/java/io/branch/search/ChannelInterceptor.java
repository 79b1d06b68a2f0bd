/*
 * Wraps each HTTP call of one channel. It adds a header giving the request size, times the call,
 * and queues an "api_calls" analytics event with the channel, path, status and duration. When
 * recordUsage is set, it also adds the request and response bytes to a database row keyed by day,
 * channel and network type.
 */
package io.branch.search;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports each call of a channel to analytics ("api_calls") and adds its bytes to the day's data
 * usage of the network type.
 */
public class ChannelInterceptor implements Interceptor {
    private final boolean recordUsage;
    private final BranchSearchInternal search;
    private final ChannelType channelType;

    public ChannelInterceptor(boolean recordUsage, BranchSearchInternal search, ChannelType channelType) {
        this.recordUsage = recordUsage;
        this.search = search;
        this.channelType = channelType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // OkHttp reports -1 for an unknown body length, and the max with 0 keeps both the header
        // and the usage total from going negative.
        long requestSize = request.body() != null ? request.body().contentLength() : 0L;
        request = request.newBuilder().header("X-Branch-API-Call-Size", String.valueOf(Math.max(requestSize, 0L))).build();
        // The duration runs until chain.proceed returns with the response. The body is not read
        // here, so its download time is not counted.
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        long responseSize = response.body() != null ? Math.max(response.body().contentLength(), 0L) : 0L;
        // A JSONException only skips the analytics event; the usage record and the response are
        // unaffected.
        try {
            search.analytics.queueAnalytics("api_calls", new JSONObject()
                    .put("channel", channelType.name())
                    .put("path", request.url().encodedPath())
                    .put("status", response.code())
                    .put("duration", System.currentTimeMillis() - start), false);
        } catch (JSONException e) {
            Logger.logError("ChannelInterceptor.intercept", e);
        }
        if (recordUsage) {
            // For example, a 300-byte request with a 1,200-byte response body adds 1,500 to
            // today's usage for this channel and network type. An unknown response length counts
            // as 0.
            final long usage = Math.max(requestSize, 0L) + responseSize;
            final String networkType = search.networkMonitor.getNetworkType();
            search.sqlManager.queryOrDefault(Boolean.FALSE, "recordUsage", db -> {
                db.dataUsageDao().addUsage(BandwidthLimitInterceptor$LimitCheck.today(), channelType.name(), networkType, usage);
                return Boolean.TRUE;
            });
        }
        return response;
    }
}

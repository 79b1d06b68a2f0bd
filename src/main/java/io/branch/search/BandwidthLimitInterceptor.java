/*
 * OkHttp interceptor that refuses a request when the usage rules report the bandwidth limit
 * reached for the current network type. Otherwise it passes the request on unchanged.
 */
package io.branch.search;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BandwidthLimitInterceptor implements Interceptor {
    private BranchSearchInternal config;
    private ChannelType userConfig;
    private NetworkRoomDatabaseProvider usageRules;

    public BandwidthLimitInterceptor(BranchSearchInternal config, NetworkRoomDatabaseProvider usageRules, ChannelType userConfig) {
        this.config = config;
        this.usageRules = usageRules;
        this.userConfig = userConfig;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The network type is read on every call, so the check follows the connection in use at
        // request time.
        String networkType = config.networkMonitor.getNetworkType();

        // Read a rule for bandwidth
        boolean isNetworkBandwidthLimitExceeded = usageRules.queryOrDefault(Boolean.FALSE, "isNetworkBandwidthLimitExceeded", new BandwidthLimitInterceptor$LimitCheck(this, networkType));

        // A false result, including the Boolean.FALSE default given to queryOrDefault, lets the
        // chain proceed; any other result throws before the request is sent.
        if(!isNetworkBandwidthLimitExceeded) {
            return chain.proceed(request);
        } else {
            throw new BranchIOException("Cannot make network request, bandwidth usage limit rule has been reached");
        }
    }
}

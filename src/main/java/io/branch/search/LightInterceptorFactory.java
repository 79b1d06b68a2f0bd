/*
 * Builds a reduced interceptor chain: the two common interceptors, plus channel, bandwidth-limit
 * and retry when a search instance exists. Unlike the full factory, it omits the context and state
 * interceptors and logs nothing when search is null.
 */
package io.branch.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class LightInterceptorFactory implements InterceptorFactory {

    @NonNull
    @Override
    public List<Interceptor> createInterceptors(@Nullable BranchSearchInternal search, @NonNull ChannelType channelType) {
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new CommonInterceptor());
        interceptors.add(new PassThroughInterceptor());

        if (search != null) {
            interceptors.add(new ChannelInterceptor(true, search, channelType));
            interceptors.add(new BandwidthLimitInterceptor(search, search.sqlManager, channelType));
            interceptors.add(new RetryInterceptor(search, search.sqlManager, channelType, new RetryPolicy(ChannelType.DEFAULT_RETRY_INTERVAL.longValue())));
        }

        return interceptors;
    }
}

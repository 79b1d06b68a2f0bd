/*
 * Builds the full OkHttp interceptor chain for a channel. Two common interceptors are always
 * added. With a search instance, context, state, channel, bandwidth-limit and retry interceptors
 * follow, with retries using the default interval.
 */
package io.branch.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class FullInterceptorFactory implements InterceptorFactory {

    @NonNull
    @Override
    public List<Interceptor> createInterceptors(@Nullable BranchSearchInternal search, @NonNull ChannelType channelType) {
        // Interceptors are added in list order, which is the order the chain is built from.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new CommonInterceptor());
        interceptors.add(new PassThroughInterceptor());

        if (search != null) {
            interceptors.add(new SearchContextInterceptor(search));
            interceptors.add(new SearchStateInterceptor(search));
            interceptors.add(new ChannelInterceptor(true, search, channelType));
            interceptors.add(new BandwidthLimitInterceptor(search, search.sqlManager, channelType));
            interceptors.add(new RetryInterceptor(search, search.sqlManager, channelType, new RetryPolicy(ChannelType.DEFAULT_RETRY_INTERVAL.longValue())));
        } else {
            // Without a search instance, only the two common interceptors are returned, and the
            // case is logged.
            Logger.log(InterceptorFactory.TAG, "Interceptors created without BranchSearchInternal");
        }

        return interceptors;
    }
}

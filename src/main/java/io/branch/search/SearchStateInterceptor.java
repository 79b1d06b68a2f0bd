/*
 * Throws BranchIOException before the request goes out when the network monitor reports no
 * connection. With no monitor set, the request proceeds unchecked.
 */
package io.branch.search;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Fails a search at once while the device has no network. */
public class SearchStateInterceptor implements Interceptor {
    private final BranchSearchInternal search;

    public SearchStateInterceptor(BranchSearchInternal search) {
        this.search = search;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // RetryInterceptor rethrows BranchIOException, so this failure is never retried.
        if (search.networkMonitor != null && !search.networkMonitor.isConnected()) {
            throw new BranchIOException("No network connection");
        }
        return chain.proceed(chain.request());
    }
}

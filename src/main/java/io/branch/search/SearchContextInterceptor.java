/*
 * Adds X-Branch-Session with the current session id to every outgoing request. It also adds
 * X-Branch-Key when the configuration has a branch key, then passes the rebuilt request down the
 * chain.
 */
package io.branch.search;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Names the key and the session a request belongs to. */
public class SearchContextInterceptor implements Interceptor {
    private final BranchSearchInternal search;

    public SearchContextInterceptor(BranchSearchInternal search) {
        this.search = search;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("X-Branch-Session", search.getSessionManager().getSessionId());
        String key = search.getConfiguration().getBranchKey();
        // With no key the header is left out rather than sent empty.
        if (key != null) {
            builder.header("X-Branch-Key", key);
        }
        return chain.proceed(builder.build());
    }
}

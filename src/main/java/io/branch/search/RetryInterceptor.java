/*
 * Retries an OkHttp call in place. intercept loops over attempts 0 to policy.maxRetries, sleeps
 * policy.intervalMs before each retry, and tags each retry with its attempt number. A response
 * below 500, or the response of the last attempt, goes back to the caller. A 5xx from an earlier
 * attempt is closed and tried again. Interruptions and BranchIOException pass straight out; any
 * other IOException is logged through search and retried, and the last one is thrown when the
 * attempts run out.
 */
package io.branch.search;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tries a call again when the server answers 5xx or the connection fails (not on a timeout), up
 * to the policy's count; each retry says its number in X-Branch-Retry.
 */
public class RetryInterceptor implements Interceptor {
    private final BranchSearchInternal search;
    private final NetworkRoomDatabaseProvider usage;
    private final ChannelType channelType;
    private final RetryPolicy policy;

    public RetryInterceptor(BranchSearchInternal search, NetworkRoomDatabaseProvider usage, ChannelType channelType, RetryPolicy policy) {
        this.search = search;
        this.usage = usage;
        this.channelType = channelType;
        this.policy = policy;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException lastError = null;
        // With the default RetryPolicy maxRetries of 2, this makes up to three attempts: attempt
        // 0, then retries 1 and 2.
        for (int attempt = 0; attempt <= policy.maxRetries; attempt++) {
            Request attemptRequest = attempt == 0 ? request
                    : request.newBuilder().header("X-Branch-Retry", String.valueOf(attempt)).build();
            if (attempt > 0) {
                try {
                    Thread.sleep(policy.intervalMs);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException("retry interrupted");
                }
            }
            try {
                Response response = chain.proceed(attemptRequest);
                // On the final attempt even a 5xx response is returned as it is, so the caller
                // gets the server's answer instead of an exception.
                if (response.code() < 500 || attempt == policy.maxRetries) {
                    return response;
                }
                // The discarded 5xx response is closed to release its body before the next
                // attempt.
                response.close();
            } catch (InterruptedIOException | BranchIOException e) {
                // These end the loop at once: an interrupted or timed-out call (timeouts are
                // InterruptedIOException in OkHttp), or the no-network BranchIOException thrown by
                // SearchStateInterceptor.
                throw e;
            } catch (IOException e) {
                lastError = e;
                search.logInfo("AnalyticsAndRetryInterceptor.intercept", channelType + " attempt " + attempt + ": " + e);
            }
        }
        throw lastError;
    }
}

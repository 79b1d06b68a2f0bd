/*
 * Adds an Accept header asking for JSON to every request of the client it is installed in,
 * replacing any earlier Accept value.
 */
package io.branch.search;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Asks every server for JSON. */
public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }
}

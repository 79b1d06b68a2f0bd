// Stand-in for the relocated copy of Retrofit's Response; Retrofit is served
// only under its own package. Holds the OkHttp response and the converted body.
package com.miui.mmetma.mods;

public final class Response<T> {
    private final okhttp3.Response rawResponse;
    private final T body;

    public Response(okhttp3.Response rawResponse, T body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    public int code() {
        return rawResponse.code();
    }

    public String message() {
        return rawResponse.message();
    }

    public T body() {
        return body;
    }
}

// Stand-in for the relocated copy of Retrofit's HttpException: a non-2xx
// response as an exception, "HTTP <code> <message>".
package com.miui.mmetma.mods;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(Response<?> response) {
        super("HTTP " + response.code() + " " + response.message());
        this.code = response.code();
    }

    public int code() {
        return code;
    }
}

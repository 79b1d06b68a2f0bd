/*
 * Keeps an exception type in the RxJava 2 adapter package as a thin subclass that only forwards
 * the response to the shared base exception.
 */
package com.miui.mmetma.mods.adapter.rxjava2;

import com.miui.mmetma.mods.Response;

/** Exception for an unexpected response. */
@Deprecated
public final class HttpException extends com.miui.mmetma.mods.HttpException {
    public HttpException(Response<?> response) {
        super(response);
    }
}

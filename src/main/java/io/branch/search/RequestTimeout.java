package io.branch.search;

/** How long, in milliseconds, a payload may take to build before it is sent as it is. */
public class RequestTimeout {
    public final long millis;

    public RequestTimeout(long millis) {
        this.millis = millis;
    }
}

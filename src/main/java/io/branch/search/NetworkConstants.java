/*
 * Shared network constants: the fixed set of Branch-specific header names and the JSON media type
 * used for request bodies.
 */
package io.branch.search;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.MediaType;

/**
 * Holds constants used when managing network calls.
 */
public class NetworkConstants {
    /**
     * Wrapped unmodifiable, so attempts to add or remove names throw.
     */
    public static final Set<String> BRANCH_HEADER_NAMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "X-Branch-Encryption",
            "X-Branch-IV",
            "X-Branch-API-Call-Size",
            "X-Branch-Retry",
            "X-Branch-Analytics-Payload"
    )));

    /**
     * JSON content type with an explicit UTF-8 charset.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
}

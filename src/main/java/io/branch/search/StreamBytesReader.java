/*
 * Reads a response body stream into a byte array. It may return null, and IOException passes to
 * the caller.
 */
package io.branch.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public interface StreamBytesReader {
    @Nullable
    byte[] readBytes(@NonNull InputStream responseBodyStream) throws IOException;
}

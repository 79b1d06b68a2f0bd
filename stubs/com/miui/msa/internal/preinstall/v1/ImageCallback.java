// Stand-in for the MSA ad SDK's v1 image callback for callers (not served).
package com.miui.msa.internal.preinstall.v1;

import android.net.Uri;

public interface ImageCallback {
    void onImageLoadSuccess(String url, Uri uri);

    void onImageLoadFailed(String url);
}

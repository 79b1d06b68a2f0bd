// Stand-in for the MSA ad SDK's image callback for callers (not served).
package com.miui.msa.global.guessyoulike.v1;

import android.net.Uri;

public interface GlobalImageCallback {
    void onImageLoadSuccess(String url, Uri uri);

    void onImageLoadFailed(String url);
}

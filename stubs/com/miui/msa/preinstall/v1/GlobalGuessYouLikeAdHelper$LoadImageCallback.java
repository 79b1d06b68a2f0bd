// Stand-in for an inner class of the MSA ad SDK's GlobalGuessYouLikeAdHelper (not
// served): receives one image load from the service, caches the file uri and tells every caller
// waiting on that url.
package com.miui.msa.preinstall.v1;

import android.net.Uri;

import com.miui.msa.global.guessyoulike.v1.GlobalImageCallback;
import com.miui.msa.global.guessyoulike.v1.IGlobalImageCallback;

import java.util.Set;

class GlobalGuessYouLikeAdHelper$LoadImageCallback extends IGlobalImageCallback.Stub {
    private final GlobalGuessYouLikeAdHelper mHelper;
    private final String mUrl;

    GlobalGuessYouLikeAdHelper$LoadImageCallback(GlobalGuessYouLikeAdHelper helper, String url) {
        mHelper = helper;
        mUrl = url;
    }

    @SuppressWarnings("unchecked")
    private Set<GlobalImageCallback> takeWaiting(String url) {
        synchronized (GlobalGuessYouLikeAdHelper.access$100()) {
            return (Set<GlobalImageCallback>) GlobalGuessYouLikeAdHelper.access$100().remove(url);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onImageLoadSuccess(String url, Uri uri) {
        if (uri != null) {
            GlobalGuessYouLikeAdHelper.access$000().put(url, uri);
        }
        Set<GlobalImageCallback> waiting = takeWaiting(url);
        if (waiting != null) {
            for (GlobalImageCallback callback : waiting) {
                callback.onImageLoadSuccess(url, uri);
            }
        }
    }

    @Override
    public void onImageLoadFailed(String url) {
        Set<GlobalImageCallback> waiting = takeWaiting(url);
        if (waiting != null) {
            for (GlobalImageCallback callback : waiting) {
                callback.onImageLoadFailed(url);
            }
        }
    }
}

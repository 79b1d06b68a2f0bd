// Stand-in for the app-store SDK's home user guide (com.market.sdk.homeguide, not served): the
// home preview handed to the store and the guided icon's place on it.
package com.market.sdk.homeguide;

import android.net.Uri;

public class HomeUserGuideData {
    private Uri mHomeScreenUri;
    private String mLocalFilePath;
    private ViewConfig mViewConfig;

    public void setHomeScreenUri(Uri uri) {
        mHomeScreenUri = uri;
    }

    public Uri getHomeScreenUri() {
        return mHomeScreenUri;
    }

    public void setLocalFilePath(String path) {
        mLocalFilePath = path;
    }

    public String getLocalFilePath() {
        return mLocalFilePath;
    }

    public void setViewConfig(ViewConfig viewConfig) {
        mViewConfig = viewConfig;
    }
}

// Stand-in for the app-store SDK's home user guide (com.market.sdk.homeguide, not served): the
// store app asks the launcher to point at an app it just installed. The pending guide is the
// store's own state; here the store names its target through setTargetPackageName. Showing the
// guide writes the home preview to the local file and starts the store's guide screen on it.
package com.market.sdk.homeguide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class AppstoreUserGuide {
    public static final String ACTION_SHOW_GUIDE = "com.xiaomi.market.action.HOME_USER_GUIDE";

    /** Asked again before the guide starts; true when the launcher has left the home screen. */
    public interface LauncherStateChecker {
        boolean hasMoved();
    }

    private volatile String mTargetPackageName;

    public void setTargetPackageName(String packageName) {
        mTargetPackageName = packageName;
    }

    public String getTargetPackageName() {
        return mTargetPackageName;
    }

    public boolean needShowUserGuide() {
        return mTargetPackageName != null && com.market.sdk.MarketManager.getManager().isAppStoreEnabled();
    }

    public void tryShowUserGuide(Bitmap homePreview, HomeUserGuideData data, LauncherStateChecker checker) {
        if (homePreview == null || checker.hasMoved()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(data.getLocalFilePath())) {
            homePreview.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.w("AppstoreUserGuide", "writing the home preview failed", e);
            return;
        }
        android.app.Application app = android.app.ActivityThread.currentApplication();
        Intent intent = new Intent(ACTION_SHOW_GUIDE).setPackage("com.xiaomi.market").setData(data.getHomeScreenUri())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        app.startActivity(intent);
        mTargetPackageName = null;
    }
}

// Stand-in for the app-store SDK (com.market.sdk.MarketManager, not served): the store counts as
// enabled when its app (com.xiaomi.market) is installed and enabled on the device.
package com.market.sdk;

public class MarketManager {
    private static final MarketManager sManager = new MarketManager();

    public static MarketManager getManager() {
        return sManager;
    }

    private final com.market.sdk.homeguide.AppstoreUserGuide mUserGuide = new com.market.sdk.homeguide.AppstoreUserGuide();

    public com.market.sdk.homeguide.AppstoreUserGuide getAppstoreUserGuide() {
        return mUserGuide;
    }

    // The store's user agreement is kept by the store app: without it on the device, going online
    // is not allowed.
    public boolean allowConnectToNetwork() {
        return isAppStoreEnabled();
    }

    // The agreement screen is the store app's; the stand-in has none to show.
    public void startUserAgreementActivity(android.app.Activity activity, int requestCode) {
    }

    public boolean isAppStoreEnabled() {
        android.app.Application app = android.app.ActivityThread.currentApplication();
        try {
            return app != null && app.getPackageManager().getApplicationInfo("com.xiaomi.market", 0).enabled;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

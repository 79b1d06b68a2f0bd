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

    // The stand-in store asks for no user agreement before it goes online.
    public boolean allowConnectToNetwork() {
        return true;
    }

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

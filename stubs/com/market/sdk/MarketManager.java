// Stand-in for the app-store SDK (com.market.sdk.MarketManager, not served): no vendor app store
// runs beside the stand-in, so the store reports itself disabled.
package com.market.sdk;

public class MarketManager {
    private static final MarketManager sManager = new MarketManager();

    public static MarketManager getManager() {
        return sManager;
    }

    public boolean isAppStoreEnabled() {
        return false;
    }
}

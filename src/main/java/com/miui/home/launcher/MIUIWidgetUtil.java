package com.miui.home.launcher;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Facts about the vendor widgets, cached per provider until the theme or grid changes.
 */
public class MIUIWidgetUtil {
    private static final ConcurrentHashMap<String, Object> sMetaCache = new ConcurrentHashMap<>();

    /** Vendor widgets need the assistant that hosts their editing (the minus-one screen). */
    public static boolean isMIUIWidgetSupport() {
        return ApplicationConfig.isAssistantInstalled();
    }

    /**
     * What the provider's receiver declares in its meta-data: whether it is a vendor widget
     * ("miuiWidget"), when it wants refreshing ("miuiWidgetRefresh", "miuiWidgetRefreshMinInterval")
     * and whether its layout is scaled to the cells ("miuiAutoScale"); null when the receiver
     * is not installed.
     */
    public static com.miui.home.launcher.widget.AppWidgetProviderMeta parseMetaInfoFromAppWidgetProvider(android.content.Context context, android.content.ComponentName provider) {
        if (provider == null) {
            return null;
        }
        Object cached = sMetaCache.get(provider.flattenToString());
        if (cached instanceof com.miui.home.launcher.widget.AppWidgetProviderMeta) {
            return (com.miui.home.launcher.widget.AppWidgetProviderMeta) cached;
        }
        android.os.Bundle meta;
        try {
            meta = context.getPackageManager().getReceiverInfo(provider, android.content.pm.PackageManager.GET_META_DATA).metaData;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
        if (meta == null) {
            meta = new android.os.Bundle();
        }
        com.miui.home.launcher.widget.AppWidgetProviderMeta result = new com.miui.home.launcher.widget.AppWidgetProviderMeta(meta.getBoolean("miuiWidget", false),
                meta.getString("miuiWidgetRefresh"), meta.getInt("miuiWidgetRefreshMinInterval", 0), meta.getBoolean("miuiAutoScale", false));
        sMetaCache.put(provider.flattenToString(), result);
        return result;
    }

    public static void resetCache() {
        sMetaCache.clear();
    }
}

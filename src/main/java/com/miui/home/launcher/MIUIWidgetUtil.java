package com.miui.home.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.miui.home.launcher.widget.AppWidgetProviderMeta;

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
     * The vendor attributes a widget provider declares in its receiver's meta-data (miuiWidget,
     * miuiWidgetRefresh, miuiWidgetRefreshMinInterval, miuiAutoScale); null when the provider is
     * not installed.
     */
    public static AppWidgetProviderMeta parseMetaInfoFromAppWidgetProvider(Context context, ComponentName provider) {
        if (provider == null) {
            return null;
        }
        Object cached = sMetaCache.get(provider.flattenToString());
        if (cached instanceof AppWidgetProviderMeta) {
            return (AppWidgetProviderMeta) cached;
        }
        Bundle meta;
        try {
            meta = context.getPackageManager().getReceiverInfo(provider, PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (meta == null) {
            meta = Bundle.EMPTY;
        }
        AppWidgetProviderMeta result = new AppWidgetProviderMeta(meta.getBoolean("miuiWidget", false),
                meta.getString("miuiWidgetRefresh"), meta.getInt("miuiWidgetRefreshMinInterval", 0), meta.getBoolean("miuiAutoScale", false));
        sMetaCache.put(provider.flattenToString(), result);
        return result;
    }

    public static void resetCache() {
        sMetaCache.clear();
    }
}

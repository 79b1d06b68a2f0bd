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

    public static void resetCache() {
        sMetaCache.clear();
    }
}

package com.miui.home.launcher;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Facts about the vendor widgets, cached per provider until the theme or grid changes.
 */
public class MIUIWidgetUtil {
    private static final ConcurrentHashMap<String, Object> sMetaCache = new ConcurrentHashMap<>();

    /** The vendor widgets come from the personal assistant; without it there are none. */
    public static boolean isMIUIWidgetSupport() {
        return ApplicationConfig.isAssistantInstalled();
    }

    public static void resetCache() {
        sMetaCache.clear();
    }
}

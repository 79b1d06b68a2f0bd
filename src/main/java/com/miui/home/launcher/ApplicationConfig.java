package com.miui.home.launcher;

/**
 * Which companion apps (minus-one screen assistants, the feed) are installed beside the launcher.
 */
public class ApplicationConfig {
    private static boolean isInstalled(String packageName) {
        return ScreenUtils.isAlreadyInstalled(packageName, Application.getInstance());
    }

    public static boolean isAssistantInstalled() {
        return isInstalled("com.miui.personalassistant");
    }

    /** The assistant draws over the launcher when its package declares the overlay service. */
    public static boolean isAssistantSupportOverlay() {
        android.content.Intent intent = new android.content.Intent("com.android.launcher3.WINDOW_OVERLAY").setPackage("com.miui.personalassistant");
        return !Application.getInstance().getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    public static boolean isGlobalAssistantInstalled() {
        return isInstalled("com.mi.android.globalminusscreen");
    }

    public static boolean isNewGlobalAssistantInstalled() {
        return isInstalled("com.mi.globalminusscreen");
    }

    public static boolean isGoogleAssistantInstalled() {
        return isInstalled("com.google.android.googlequicksearchbox");
    }

    public static boolean isFeedInstalled() {
        return isInstalled("com.miui.newhome");
    }

    public static boolean isFeedSupport() {
        return isInstalled("com.miui.newhome");
    }
}

package com.miui.home.launcher.overlay;

/**
 * The minus-one overlay as the launcher drives it: the workspace's scroll past its first screen
 * pulls it in, and it can be shown or hidden outright.
 */
public interface LauncherOverlay {
    void onScrollInteractionBegin();

    void onScrollChange(float progress, boolean rtl);

    void onScrollInteractionEnd();

    void setOverlayCallbacks(LauncherOverlayCallbacks callbacks);

    void showOverlay(boolean animate);

    void hideOverlay(boolean animate);

    void onSharedOverlaySwitchInitiated();

    void setAlphaAndScale(float alpha, float scale);

    boolean isGoogleOverlay();

    int getServerVersion();
}

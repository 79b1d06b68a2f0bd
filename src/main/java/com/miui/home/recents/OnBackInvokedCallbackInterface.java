package com.miui.home.recents;

/**
 * The steps of one back gesture, handed to the focused app's back callback.
 */
interface OnBackInvokedCallbackInterface {
    Object getBackNavigationInfo();

    void onBackStart(float touchX, float touchY, float progress, float velocityX, float velocityY, int swipeEdge, Object buttonEvent);

    void onBackProgressed(float touchX, float touchY, float progress, float velocityX, float velocityY, int swipeEdge, Object buttonEvent);

    void onBackInvoke();

    void onBackCancelled();
}

/*
 * Forwards a back gesture to the app's back callback by reflection through ActivityManagerWrapper.
 * onBackStart fetches a back-navigation object and calls onBackStarted on it. onBackInvoke or
 * onBackCancelled then calls the matching method once and drops the object. onBackProgressed does
 * nothing here; OnBackInvokedCallbackImplU overrides it.
 */
package com.miui.home.recents;

import com.android.systemui.shared.recents.system.ActivityManagerWrapper;

class OnBackInvokedCallbackImplT implements OnBackInvokedCallbackInterface {
    /**
     * These names are looked up on mBackNavigationInfo. They are static and non-final, and the
     * subclass shares them.
     */
    static String sMethodNameOnBackCancelled = "onBackCancelled";
    static String sMethodNameOnBackInvoked = "onBackInvoked";
    static String sMethodNameOnBackProgressed = "onBackProgressed";
    static String sMethodNameOnBackStarted = "onBackStarted";
    /**
     * Null between gestures or when the lookup returned nothing; each forwarding method checks it
     * first.
     */
    protected Object mBackNavigationInfo;

    @Override
    public Object getBackNavigationInfo() {
        return this.mBackNavigationInfo;
    }

    @Override
    public void onBackCancelled() {
        if (this.mBackNavigationInfo != null) {
            ActivityManagerWrapper.invokeOnBackInvokedCallbackMethod(this.mBackNavigationInfo, sMethodNameOnBackCancelled, null, new Object[0]);
            // Clearing it turns a second finish or cancel call into a no-op.
            this.mBackNavigationInfo = null;
        }
    }

    @Override
    public void onBackInvoke() {
        if (this.mBackNavigationInfo != null) {
            ActivityManagerWrapper.invokeOnBackInvokedCallbackMethod(this.mBackNavigationInfo, sMethodNameOnBackInvoked, null, new Object[0]);
            this.mBackNavigationInfo = null;
        }
    }

    @Override
    public void onBackProgressed(float touchX, float touchY, float progress, float velocityX, float velocityY, int swipeEdge, Object buttonEvent) {
    }

    @Override
    public void onBackStart(float touchX, float touchY, float progress, float velocityX, float velocityY, int swipeEdge, Object buttonEvent) {
        // If this returns null, the gesture is not forwarded, and the later finish calls have
        // nothing to call.
        this.mBackNavigationInfo = ActivityManagerWrapper.getBackNavigationInfo(new Class[]{Boolean.TYPE}, new Object[]{Boolean.valueOf(true)});
        if (this.mBackNavigationInfo != null) {
            ActivityManagerWrapper.invokeOnBackInvokedCallbackMethod(this.mBackNavigationInfo, sMethodNameOnBackStarted, null, new Object[0]);
        }
    }
}

/*
 * Adds motion data to the back forwarding. onBackStart and onBackProgressed both build a back
 * motion event through BackMotionEventProvider. The event carries the touch position, progress,
 * velocity, edge and button event. It is passed as the only argument of the reflected call.
 * Invoking and cancelling are inherited unchanged.
 */
package com.miui.home.recents;

import android.window.BackMotionEventProvider;

import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.android.systemui.shared.recents.utilities.ReflectUtils;

class OnBackInvokedCallbackImplU extends OnBackInvokedCallbackImplT {
    OnBackInvokedCallbackImplU() {
    }

    @Override
    public void onBackProgressed(float touchX, float touchY, float progress, float velocityX, float velocityY, int swipeEdge, Object buttonEvent) {
        // Progress that arrives before onBackStart, or after a finish cleared the object, is
        // dropped.
        if (this.mBackNavigationInfo != null) {
            String methodName = sMethodNameOnBackProgressed;
            // The types array and the args array are paired: one entry each, holding the motion
            // event's class and its instance.
            Class[] parameterTypes = new Class[]{BackMotionEventProvider.getBackMotionEventClass()};
            Object[] args = new Object[1];
            args[0] = BackMotionEventProvider.getInstance(touchX, touchY, progress, velocityX, velocityY, swipeEdge, buttonEvent);
            ActivityManagerWrapper.invokeOnBackInvokedCallbackMethod(this.mBackNavigationInfo, methodName, parameterTypes, args);
        }
    }

    @Override
    public void onBackStart(float touchX, float touchY, float progress, float velocityX, float velocityY, int swipeEdge, Object buttonEvent) {
        // This lookup takes a RemoteCallback and a BackAnimationAdapter, both passed as null,
        // unlike the single true boolean used in the parent.
        this.mBackNavigationInfo = ActivityManagerWrapper.getBackNavigationInfo(new Class[]{ReflectUtils.getClass("android.os.RemoteCallback"), ReflectUtils.getClass("android.window.BackAnimationAdapter")}, new Object[]{null, null});
        if (this.mBackNavigationInfo != null) {
            String methodName = sMethodNameOnBackStarted;
            Class[] parameterTypes = new Class[]{BackMotionEventProvider.getBackMotionEventClass()};
            Object[] args = new Object[1];
            args[0] = BackMotionEventProvider.getInstance(touchX, touchY, progress, velocityX, velocityY, swipeEdge, buttonEvent);
            ActivityManagerWrapper.invokeOnBackInvokedCallbackMethod(this.mBackNavigationInfo, methodName, parameterTypes, args);
        }
    }
}

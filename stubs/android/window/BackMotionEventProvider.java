// Stand-in for the vendor shim android.window.BackMotionEventProvider (not in AOSP): builds the
// framework's hidden BackMotionEvent by reflection, whatever its constructor looks like.
package android.window;

import android.util.Log;

import java.lang.reflect.Constructor;

public class BackMotionEventProvider {
    private static final String TAG = "BackMotionEventProvider";

    public static Class<?> getBackMotionEventClass() {
        try {
            return Class.forName("android.window.BackMotionEvent");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * A BackMotionEvent for the touch. The 8-argument form (with triggerBack) gets false there;
     * departingTarget is the RemoteAnimationTarget or null.
     */
    public static Object getInstance(float touchX, float touchY, float progress, float velocityX, float velocityY, int swipeEdge, Object departingTarget) {
        Class<?> cls = getBackMotionEventClass();
        if (cls == null) {
            return null;
        }
        try {
            for (Constructor<?> c : cls.getConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                if (types.length == 8) {
                    return c.newInstance(touchX, touchY, progress, velocityX, velocityY, false, swipeEdge, departingTarget);
                } else if (types.length == 7) {
                    return c.newInstance(touchX, touchY, progress, velocityX, velocityY, swipeEdge, departingTarget);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "getInstance", e);
        }
        return null;
    }
}

// Stand-in for the vendor ROM's split-screen support notifier (not served): keeps the listeners
// that want to hear when split-screen support changes, and tells them of a change.
package miui.app;

import java.util.ArrayList;
import java.util.List;

public class MultiWindowCallBackUtils {
    private static final List<IsSupportSplitScreenChanged> sListeners = new ArrayList<>();

    public static void addIsSupportSplitScreenChangedImpl(IsSupportSplitScreenChanged listener) {
        synchronized (sListeners) {
            sListeners.add(listener);
        }
    }

    /** The ROM's side: split-screen support changed (off the device, a test tells it). */
    public static void notifyIsSupportSplitScreenChanged(boolean isSupport) {
        List<IsSupportSplitScreenChanged> listeners;
        synchronized (sListeners) {
            listeners = new ArrayList<>(sListeners);
        }
        for (IsSupportSplitScreenChanged listener : listeners) {
            listener.isSupportSplitScreenChanged(isSupport);
        }
    }

    public interface IsSupportSplitScreenChanged {
        void isSupportSplitScreenChanged(boolean isSupport);
    }
}

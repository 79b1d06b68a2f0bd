// Stand-in for the vendor ROM's split-screen support notifier (not served): keeps the listeners
// that want to hear when split-screen support changes.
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

    public interface IsSupportSplitScreenChanged {
        void isSupportSplitScreenChanged(boolean isSupport);
    }
}

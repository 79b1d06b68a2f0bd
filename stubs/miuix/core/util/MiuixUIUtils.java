// Stand-in for the vendor miuix UI library's MiuixUIUtils (no registry serves miuix): whether the
// activity behind a context is in multi-window mode.
package miuix.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class MiuixUIUtils {
    public static boolean isInMultiWindowMode(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).isInMultiWindowMode();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}

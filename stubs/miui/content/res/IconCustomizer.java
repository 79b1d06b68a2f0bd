// Stand-in for the vendor ROM's theme icon engine (miui.content.res.IconCustomizer, not served).
// Without the ROM's theme no icon style applies: icons pass through as they are, and a package
// has no customised icon.
package miui.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class IconCustomizer {
    public static Drawable generateIconStyleDrawable(Drawable icon, boolean cropOutside) {
        return icon;
    }

    public static Drawable getCustomizedIcon(Context context, String packageName, String className, Drawable defaultIcon) {
        return defaultIcon;
    }
}

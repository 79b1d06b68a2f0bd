// Stand-in for the vendor ROM's theme icon engine (miui.content.res.IconCustomizer, not served).
// Without the ROM's theme no icon style applies: icons pass through as they are, and a package
// has no customised icon. The custom (operation) icons in force are those set on it (package to
// icon id), as the theme would set them.
package miui.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IconCustomizer {
    private static final Map<String, String> sCustomizeIconIDs = new ConcurrentHashMap<>();

    public static Drawable generateIconStyleDrawable(Drawable icon, boolean cropOutside) {
        return icon;
    }

    public static Drawable getCustomizedIcon(Context context, String packageName, String className, Drawable defaultIcon) {
        return defaultIcon;
    }

    /** The package's custom icon in force now has that id; a null id withdraws it. */
    public static void setCustomizeIconID(String packageName, String id) {
        if (id == null) {
            sCustomizeIconIDs.remove(packageName);
        } else {
            sCustomizeIconIDs.put(packageName, id);
        }
    }

    /** Package to id of each custom icon in force now (read by reflection). */
    public static Map<String, String> getCurrentValidCustomizeIconIDs() {
        return new HashMap<>(sCustomizeIconIDs);
    }
}

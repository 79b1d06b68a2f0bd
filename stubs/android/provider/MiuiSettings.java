// Stand-in for the vendor framework's settings additions (android.provider.MiuiSettings, not
// served): a package's privacy consent is the secure setting "privacy_status_<package>", 1 when
// the user agreed; System.getBoolean reads a system setting stored as 0 or 1.
package android.provider;

import android.content.Context;

public class MiuiSettings {
    public static class System {
        public static boolean getBoolean(android.content.ContentResolver resolver, String name, boolean def) {
            return Settings.System.getInt(resolver, name, def ? 1 : 0) != 0;
        }
    }

    public static class Privacy {
        public static boolean isEnabled(Context context, String packageName) {
            return Settings.Secure.getInt(context.getContentResolver(), "privacy_status_" + packageName, 0) == 1;
        }
    }
}

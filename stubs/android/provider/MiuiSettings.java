// Stand-in for the vendor framework's settings additions (android.provider.MiuiSettings, not
// served): a package's privacy consent is the secure setting "privacy_status_<package>", 1 when
// the user agreed.
package android.provider;

import android.content.Context;

public class MiuiSettings {
    public static class Privacy {
        public static boolean isEnabled(Context context, String packageName) {
            return Settings.Secure.getInt(context.getContentResolver(), "privacy_status_" + packageName, 0) == 1;
        }
    }
}

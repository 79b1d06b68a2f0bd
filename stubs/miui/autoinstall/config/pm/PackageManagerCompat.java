// Stand-in for the ROM's auto-install package-manager helper: whether a package is installed.
package miui.autoinstall.config.pm;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageManagerCompat {
    public PackageManagerCompat(Context context) {
    }

    public boolean packageExists(PackageManager pm, String packageName) {
        try {
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

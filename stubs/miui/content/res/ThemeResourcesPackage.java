// Stand-in for the vendor ROM's theme engine package reader (not served). No theme is installed
// under the stand-in, so merging adds no values.
package miui.content.res;

import android.content.res.MiuiResources;

public class ThemeResourcesPackage {
    public static ThemeResourcesPackage getThemeResources(MiuiResources resources, String packageName) {
        return new ThemeResourcesPackage();
    }

    public void mergeThemeValues(String packageName, ThemeValues values) {
    }
}

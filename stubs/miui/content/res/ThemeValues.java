// Stand-in for the vendor ROM's theme engine value holder (miui.content.res.ThemeValues, not
// served): the resource values a theme overrides, by resource id.
package miui.content.res;

import java.util.HashMap;

public class ThemeValues {
    public HashMap<Integer, Integer> mIntegers = new HashMap<>();
}

/*
 * Robolectric tests that call the launcher's icon size content provider through
 * ContentResolver.call and read the bundles it returns. call packs the size, a fixed product id
 * and an optional package list into extras. One test checks support, reads the Settings app's
 * location, converts it to a 2x2 icon and checks where it went and which product is reported in
 * use. The other checks that a request without a package list, or with a size of "22", is refused.
 */
package com.miui.home.launcher.bigicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.PackageChangeBindingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconSizeProviderTest {
    /**
     * Only the authority is used, since ContentResolver.call addresses the provider by authority.
     */
    private static final Uri URI = Uri.parse("content://com.miui.home.launcher.iconsize");

    private static Bundle call(ContentResolver resolver, String method, String iconSize, ArrayList<String> packages) {
        Bundle extras = new Bundle();
        extras.putString("iconSize", iconSize);
        // The same product id is sent with every call, so getResourceInUse can report it after a
        // conversion.
        extras.putString("productId", "theme-7");
        // With null packages the key is left out entirely, which the refusal test relies on.
        if (packages != null) {
            extras.putStringArrayList("relativePackageList", packages);
        }
        return resolver.call(URI.getAuthority(), method, null, extras);
    }

    @Test
    public void appIconGrowsToABigIconWhereItsNewSpanFits() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        ContentResolver resolver = launcher.getContentResolver();
        ArrayList<String> settings = new ArrayList<>(Collections.singletonList("com.android.settings"));
        assertTrue(call(resolver, "supportLargeIcon", null, null).getBoolean("supportLargeIcon"));

        // The location map is keyed by the flattened component name.
        HashMap<?, ?> locations = (HashMap<?, ?>) call(resolver, "getIconLocation", null, settings).getSerializable("allIconLocation");
        assertEquals(Collections.singletonMap("com.android.settings/.Settings", 0), locations);

        assertTrue(call(resolver, "convertIconSize", "2x2", settings).getBoolean("conversionSucceeded"));
        // Lets the move posted by the conversion run before the item is read.
        shadowOf(Looper.getMainLooper()).idle();
        ItemInfo item = PackageChangeBindingTest.findApp(launcher, "com.android.settings");
        // Its own and the cells above are taken by its neighbours and the clock: the first free 2x2 of its screen is below.
        assertEquals("1 0,4 2x2", item.screenId + " " + item.cellX + "," + item.cellY + " " + item.spanX + "x" + item.spanY);
        assertEquals("theme-7", call(resolver, "getResourceInUse", null, null).getString("result"));
    }

    @Test
    public void requestsWithoutAPackageListOrWithABadSizeAreRefused() throws Exception {
        ContentResolver resolver = LauncherTestSupport.startAndLoad().get().getContentResolver();
        // Without relativePackageList the conversion fails.
        assertFalse(call(resolver, "convertIconSize", "2x2", null).getBoolean("conversionSucceeded"));
        // "22" has no "x" between the spans, and that request is refused as well.
        assertFalse(call(resolver, "convertIconSize", "22", new ArrayList<>(Collections.singletonList("com.android.settings")))
                .getBoolean("conversionSucceeded"));
    }
}

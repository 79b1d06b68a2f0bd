/*
 * Tests the manager of store-supplied custom icons. An app whose icon carries customize params has
 * its deeplink opened on the first tap and the app itself on later taps. When the theme drops the
 * icon, a later resume forgets it and broadcasts the change. startWithShop installs the shop app
 * with such an icon and a resolvable deeplink activity, starts the launcher, and waits until the
 * icon view and the manager's entry exist. The second test sets the manager's private static
 * refresh time by reflection to control when a refresh may run.
 */
package com.miui.home.launcher.operationicon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherTestSupport;
import com.miui.home.launcher.PackageChangeBindingTest;
import com.miui.home.launcher.ShortcutInfo;

import miui.content.res.ICustomizeIcon;
import miui.content.res.IconCustomizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MarketCustomizeIconManagerTest {
    private static final String SHOP = "com.example.shop";

    /**
     * A red colour drawable that also implements ICustomizeIcon, returning a bundle with the
     * package name, the id and the deeplink.
     */
    public static class CustomIcon extends ColorDrawable implements ICustomizeIcon {
        private final Bundle mParams = new Bundle();

        CustomIcon(String pkg, String id, String deeplink) {
            super(Color.RED);
            mParams.putString("packageName", pkg);
            mParams.putString("id", id);
            mParams.putString("deeplink", deeplink);
        }

        @Override
        public Bundle getCustomizeParams() {
            return mParams;
        }
    }

    /** The shop app, whose icon (as the theme gives it) is the store's custom icon with a deeplink the app handles. */
    private static ShortcutInfo startWithShop(ActivityController<Launcher>[] controller) throws Exception {
        PackageManager pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        PackageChangeBindingTest.addLaunchable(pm, SHOP);
        // The shop's main activity icon is the custom icon, so the launcher sees its params when
        // it loads icons.
        shadowOf(pm).addActivityIcon(new ComponentName(SHOP, SHOP + ".Main"), new CustomIcon(SHOP, "42", "shop://sale"));
        ResolveInfo deeplink = new ResolveInfo();
        deeplink.activityInfo = new ActivityInfo();
        deeplink.activityInfo.packageName = SHOP;
        deeplink.activityInfo.name = SHOP + ".Deeplink";
        deeplink.activityInfo.exported = true;
        // The launch intent that the params build for this deeplink resolves to an exported
        // activity in the shop package.
        shadowOf(pm).addResolveInfoForIntent(new CustomIconParams(SHOP, "", "shop://sale").createLaunchIntent(), deeplink);
        // The customizer gives the shop the icon id 42, which matches the id in the icon's params.
        IconCustomizer.setCustomizeIconID(SHOP, "42");
        controller[0] = LauncherTestSupport.startAndLoad();
        ShortcutInfo[] shop = new ShortcutInfo[1];
        // Waits until three things hold: the shop's shortcut is found, it has an icon view, and
        // the manager has an entry for the package.
        LauncherTestSupport.waitFor(() -> (shop[0] = PackageChangeBindingTest.findApp(controller[0].get(), SHOP)) != null
                && shop[0].getBuddyIconView() != null && MarketCustomizeIconManager.INSTANCE.get(SHOP) != null);
        return shop[0];
    }

    @Test
    public void aCustomIconsClickOpensItsDeeplinkOnceThenTheApp() throws Exception {
        ActivityController<Launcher>[] controller = new ActivityController[1];
        ShortcutInfo shop = startWithShop(controller);
        Launcher launcher = controller[0].get();
        // Drains the activities started during loading, so the next read returns the one started
        // by the tap.
        while (shadowOf(launcher).getNextStartedActivity() != null) {
        }
        shop.getBuddyIconView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent first = shadowOf(launcher).getNextStartedActivity();
        // The first tap sends an intent that carries the deeplink as data and is limited to the
        // shop package.
        assertEquals("shop://sale", first.getDataString());
        assertEquals(SHOP, first.getPackage());
        shop.getBuddyIconView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second tap starts the main activity, so the deeplink is used only once.
        assertEquals(new ComponentName(SHOP, SHOP + ".Main"), shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void onResumeAWithdrawnCustomIconIsForgottenAndAnnounced() throws Exception {
        // The refresh runs at most every five minutes: none at the start, one at the later resume.
        java.lang.reflect.Field last = MarketCustomizeIconManager.class.getDeclaredField("lastRefreshTime");
        last.setAccessible(true);
        // Setting the last refresh to now keeps a refresh from running while the launcher starts.
        last.setLong(null, System.currentTimeMillis());
        ActivityController<Launcher>[] controller = new ActivityController[1];
        startWithShop(controller);
        // The theme withdraws the custom icon: the app's own icon comes back.
        IconCustomizer.setCustomizeIconID(SHOP, null);
        shadowOf(controller[0].get().getPackageManager()).addActivityIcon(new ComponentName(SHOP, SHOP + ".Main"), new ColorDrawable(Color.BLUE));
        // With zero, more than five minutes have passed at the next check, so the resume that
        // follows refreshes.
        last.setLong(null, 0L);
        controller[0].pause().resume();
        // Passes once the manager has no entry for the shop and a CUSTOMIZED_ICON_CHANGED
        // broadcast carries a set that contains the shop package in its data extra.
        LauncherTestSupport.waitFor(() -> MarketCustomizeIconManager.INSTANCE.get(SHOP) == null
                && shadowOf(controller[0].get().getApplication()).getBroadcastIntents().stream().anyMatch(i -> "com.miui.action.CUSTOMIZED_ICON_CHANGED".equals(i.getAction())
                && ((java.util.Set<?>) i.getSerializableExtra("data")).contains(SHOP)));
    }
}

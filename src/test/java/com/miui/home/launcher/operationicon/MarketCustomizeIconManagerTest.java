package com.miui.home.launcher.operationicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutInfo;

import miui.content.res.ICustomizeIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketCustomizeIconManagerTest {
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

    private static ShortcutInfo shortcut(String pkg) {
        ShortcutInfo info = new ShortcutInfo();
        info.mIntent = new Intent().setComponent(new ComponentName(pkg, pkg + ".Main"));
        return info;
    }

    private static void handleDeeplink(Launcher launcher, String pkg, String deeplink) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = pkg;
        resolveInfo.activityInfo.name = pkg + ".Deeplink";
        resolveInfo.activityInfo.exported = true;
        resolveInfo.activityInfo.enabled = true;
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(
                new CustomIconParams(pkg, "", deeplink).createLaunchIntent(), resolveInfo);
    }

    @Test
    public void customIconIsStoredAndItsDeeplinkOpensOnce() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        CustomIcon icon = new CustomIcon("com.example.shop", "42", "shop://sale");
        handleDeeplink(launcher, "com.example.shop", "shop://sale");
        assertTrue(MarketCustomizeIconManager.isCustomizeIcon(icon));
        MarketCustomizeIconManager.registerCustomizeIcon(icon);

        Intent intent = MarketCustomizeIconManager.getLaunchDpIntent(shortcut("com.example.shop"));
        assertEquals("shop://sale", intent.getDataString());
        assertEquals("com.example.shop", intent.getPackage());
        assertNull(MarketCustomizeIconManager.getLaunchDpIntent(shortcut("com.example.shop")));
        assertTrue(MarketCustomizeIconManager.INSTANCE.get("com.example.shop").isDeeplinkLaunched());
    }

    @Test
    public void deeplinkNoActivityOfThePackageHandlesIsNotOffered() {
        Robolectric.buildActivity(Launcher.class).setup();
        MarketCustomizeIconManager.registerCustomizeIcon(new CustomIcon("com.example.news", "7", "news://today"));
        assertEquals("7", MarketCustomizeIconManager.INSTANCE.get("com.example.news").getId());
        assertNull(MarketCustomizeIconManager.getLaunchDpIntent(shortcut("com.example.news")));
    }
}

/*
 * Builds the key for an app-pair shortcut from the shortcut's own component and the paired
 * package's launch component. When the intent has no component, it falls back to the plain
 * shortcut key.
 */
package com.miui.home.launcher.fold;

import android.content.Intent;

import com.miui.home.launcher.Application;

public class PairShortcutUniqueKey extends ShortcutUniqueKey {
    private String obtainPairShortcutKey(String component1, String component2) {
        // The two strings are ordered so that either pairing order gives the same key: "com.b"
        // with "com.a" and "com.a" with "com.b" both give "com.acom.b".
        int result = component1.compareTo(component2);
        if (result > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(component2);
            sb.append(component1);
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append(component1);
        sb2.append(component2);
        return sb2.toString();
    }

    @Override
    public String makeUniqueKey(Intent appIntent, String name) {
        if (appIntent == null || appIntent.getComponent() == null) {
            return super.makeUniqueKey(appIntent, name);
        }
        String pairPackageName = appIntent.getStringExtra("app_pair_package_name");
        Intent mainIntent = Application.getInstance().getPackageManager().getLaunchIntentForPackage(pairPackageName);
        // When the paired package has no launch intent, the key is built from the two package
        // names instead of the component strings.
        if (mainIntent == null || mainIntent.getComponent() == null) {
            return obtainPairShortcutKey(appIntent.getComponent().getPackageName(), pairPackageName);
        }
        return obtainPairShortcutKey(appIntent.getComponent().toShortString(), mainIntent.getComponent().toShortString());
    }
}

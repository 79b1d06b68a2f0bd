/*
 * Compares two activities by label, using a Collator for the context's first locale. When labels
 * collate equal, it falls back to component name, so two apps with the same label still get a
 * fixed order.
 */
package com.miui.home.launcher.common;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders activities by their label in the user's language, then by component.
 */
public class LauncherActivityInfoComparator implements Comparator<LauncherActivityInfo> {
    private final Collator mCollator;

    public LauncherActivityInfoComparator(Context context) {
        // The locale is read once here, so a later language change needs a new comparator.
        mCollator = Collator.getInstance(context.getResources().getConfiguration().getLocales().get(0));
    }

    @Override
    public int compare(LauncherActivityInfo a, LauncherActivityInfo b) {
        // String.valueOf turns a null label into the text "null", which then sorts like any other
        // label.
        int result = mCollator.compare(String.valueOf(a.getLabel()), String.valueOf(b.getLabel()));
        return result != 0 ? result : a.getComponentName().compareTo(b.getComponentName());
    }
}

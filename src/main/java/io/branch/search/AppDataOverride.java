package io.branch.search;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/** The label and icon the host shows for an app in place of the app's own. */
public class AppDataOverride {
    @Nullable
    public final CharSequence label;
    @Nullable
    public final Drawable icon;

    public AppDataOverride(@Nullable CharSequence label, @Nullable Drawable icon) {
        this.label = label;
        this.icon = icon;
    }
}

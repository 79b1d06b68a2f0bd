/*
 * Consumer that fills a progress shortcut's icon using a drawable supplied later. accept casts its
 * argument to Drawable, so any other type throws ClassCastException, while null passes the cast.
 */
package com.miui.home.launcher.progress;

import android.graphics.drawable.Drawable;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutIcon;

import java.util.function.Consumer;

public final class ProgressShortcutInfoConsumer implements Consumer {
    private final ProgressShortcutInfo info;
    private final ShortcutIcon icon;
    private final Launcher launcher;

    public ProgressShortcutInfoConsumer(ProgressShortcutInfo progressShortcutInfo, ShortcutIcon shortcutIcon, Launcher launcher) {
        this.info = progressShortcutInfo;
        this.icon = shortcutIcon;
        this.launcher = launcher;
    }

    @Override
    public final void accept(Object object) {
        this.info.fillShortcutIcon(this.icon, this.launcher, (Drawable) object);
    }
}

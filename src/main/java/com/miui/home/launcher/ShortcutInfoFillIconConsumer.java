/*
 * Consumer over Drawable that calls _lambda$getFillShortcutIconConsumer$0$ShortcutInfo on the
 * stored ShortcutInfo with the captured ShortcutIcon, the captured Launcher and each accepted
 * drawable.
 */
package com.miui.home.launcher;

import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public final class ShortcutInfoFillIconConsumer implements Consumer {
    private final ShortcutInfo f$0;
    private final ShortcutIcon f$1;
    private final Launcher f$2;

    public ShortcutInfoFillIconConsumer(ShortcutInfo shortcutInfo, ShortcutIcon shortcutIcon, Launcher launcher) {
        this.f$0 = shortcutInfo;
        this.f$1 = shortcutIcon;
        this.f$2 = launcher;
    }

    /**
     * Input that is not a Drawable throws ClassCastException here, while null passes the cast.
     */
    public final void accept(Object obj) {
        this.f$0._lambda$getFillShortcutIconConsumer$0$ShortcutInfo(this.f$1, this.f$2, (Drawable) obj);
    }
}

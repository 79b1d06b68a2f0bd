/*
 * Adapts MarketUtils._lambda$startUserGuide$2 to a Consumer by pairing the stored Context with
 * each accepted element.
 */
package com.miui.home.launcher.common;

import android.content.Context;

import com.miui.home.launcher.ShortcutIcon;

import java.util.function.Consumer;

public final class StartUserGuideConsumer implements Consumer {
    private final Context context;

    public StartUserGuideConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        // The raw Consumer accepts Object, so the cast throws ClassCastException for anything that
        // is not a ShortcutIcon.
        MarketUtils._lambda$startUserGuide$2(this.context, (ShortcutIcon) obj);
    }
}

package com.miui.home.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.miui.home.launcher.common.BackgroundThread;

/**
 * The icon of an app pair (PairShortcutInfo): both apps' icons side by side on the pair
 * background, drawn on the background thread and shown once ready; the first app's icon until then.
 */
public class PairShortcutIcon extends ShortcutIcon {
    private volatile Bitmap mPairBitmap;

    public PairShortcutIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static PairShortcutIcon fromInfo(Context context, PairShortcutInfo info) {
        PairShortcutIcon icon = new PairShortcutIcon(context, null);
        icon.setTag(info);
        icon.setTitle(info.mTitle);
        icon.setIcon(info.getIconDrawable());
        info.setBuddyIconView(icon);
        if (context instanceof Launcher) {
            icon.setOnClickListener((Launcher) context);
            icon.setOnLongClickListener((Launcher) context);
        }
        BackgroundThread.post(() -> {
            icon.mPairBitmap = info.getPairBitmap();
            icon.post(new PairShortcutIconRunnable(icon));
        });
        return icon;
    }

    public static void _lambda$P8bTAZBi8E_rXqFhGn3LNi_5wlc(PairShortcutIcon icon) {
        if (icon.mPairBitmap != null) {
            icon.setIcon(new BitmapDrawable(icon.getResources(), icon.mPairBitmap));
        }
    }
}

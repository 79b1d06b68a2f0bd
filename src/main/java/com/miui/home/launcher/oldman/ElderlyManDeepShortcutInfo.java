/*
 * Deep shortcut used in elderly mode. Its contact-portrait state and hotseat rule live in an
 * ElderManShortcutWrapper that is built with this instance. Contact shortcuts are placed in the
 * quick-call layout rather than the usual spot. Icons come from the wrapper while the
 * colorized-portrait flag is set, and removal cleans up the wrapper after the base class. Shortcut
 * updates switch that flag from the "is_default_head" extra.
 */
package com.miui.home.launcher.oldman;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.PersistableBundle;

import com.miui.home.launcher.DeepShortcutInfo;
import com.miui.home.launcher.IconCache;
import com.miui.home.launcher.Launcher;
import com.miui.launcher.common.ShortcutInfoCompat;

import java.util.function.Consumer;

public class ElderlyManDeepShortcutInfo extends DeepShortcutInfo implements ElderlyManShortcut {
    /**
     * Created at field initialization so every delegating method below can use it; it holds a
     * reference back to this item.
     */
    private ElderManShortcutWrapper mElderManShortcutWrapper = new ElderManShortcutWrapper(this);

    public void addToLauncher(Launcher launcher) {
        // Contact shortcuts bypass the normal add path and go straight into the quick-call cell
        // layout.
        if (isContactShortcut()) {
            launcher.addContactShortcutToQuickCallCellLayout(this);
        } else {
            super.addToLauncher(launcher);
        }
    }

    public boolean canAcceptByHotSeats() {
        return this.mElderManShortcutWrapper.canAcceptByHotSeats();
    }

    public void getIconAsync(Context context, IconCache iconCache, Drawable drawable, Consumer<Drawable> consumer) {
        // With the flag set, the wrapper supplies the icon and the icon cache and default drawable
        // are ignored.
        if (this.mElderManShortcutWrapper.isUseContactColorizedPortrait()) {
            this.mElderManShortcutWrapper.getIconAsync(consumer);
        } else {
            super.getIconAsync(context, iconCache, drawable, consumer);
        }
    }

    public void onRemovedFromLauncher(Launcher launcher) {
        // The base class removes the item first, then the wrapper does its own cleanup.
        super.onRemovedFromLauncher(launcher);
        this.mElderManShortcutWrapper.onRemovedFromLauncher(launcher);
    }

    public void setIsElderlyManShortcut(boolean isElderlyManShortcut) {
        this.mElderManShortcutWrapper.setIsElderlyManShortcut(isElderlyManShortcut);
    }

    public void setUseContactColorizedPortrait(boolean z) {
        this.mElderManShortcutWrapper.setUseContactColorizedPortrait(z);
    }

    public void updateDeepShortcutInfo(Launcher launcher, ShortcutInfoCompat shortcutInfoCompat) {
        PersistableBundle extras = shortcutInfoCompat.getExtras();
        if (extras != null) {
            // Defaults to false when the key is absent; a null extras bundle leaves the flag
            // untouched.
            boolean z = extras.getBoolean("is_default_head", false);
            // Acts only when the flag actually changes, so repeated identical updates do not
            // release anything twice.
            if (this.mElderManShortcutWrapper.isUseContactColorizedPortrait() != z) {
                setUseContactColorizedPortrait(z);
                if (!z) {
                    // Runs only on a true-to-false change, after the flag has already been
                    // cleared.
                    this.mElderManShortcutWrapper.releaseColorizedPortraitNum(launcher);
                }
            }
        }
        // Runs in every case, including null extras, after the portrait state is settled.
        super.updateDeepShortcutInfo(launcher, shortcutInfoCompat);
    }
}

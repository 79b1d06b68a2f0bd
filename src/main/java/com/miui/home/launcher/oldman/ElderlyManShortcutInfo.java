/*
 * Plain shortcut used in elderly mode; a wrapper holds its contact-portrait state and hotseat
 * rule. Icons come from the wrapper while the colorized-portrait flag is set, and removal cleans
 * up the wrapper after the base class. makeUniqueKey leaves out the elderly-mode intent extras, so
 * toggling them keeps the same key.
 */
package com.miui.home.launcher.oldman;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.miui.home.launcher.IconCache;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutInfo;

import java.util.function.Consumer;

public class ElderlyManShortcutInfo extends ShortcutInfo implements ElderlyManShortcut {
    private ElderManShortcutWrapper mElderManShortcutWrapper = new ElderManShortcutWrapper(this);

    public boolean canAcceptByHotSeats() {
        return this.mElderManShortcutWrapper.canAcceptByHotSeats();
    }

    public void getIconAsync(Context context, IconCache iconCache, Drawable drawable, Consumer<Drawable> consumer) {
        if (this.mElderManShortcutWrapper.isUseContactColorizedPortrait()) {
            this.mElderManShortcutWrapper.getIconAsync(consumer);
        } else {
            super.getIconAsync(context, iconCache, drawable, consumer);
        }
    }

    public String makeUniqueKey(Intent intent, String str) {
        // Builds the key from a copy of this item's own intent, so removing extras never alters
        // mIntent.
        Intent intent2 = new Intent(this.mIntent);
        // These three extras change with elderly-mode and portrait state; dropping them keeps the
        // key stable across those changes.
        intent2.removeExtra("is_elderly_man_shortcut");
        intent2.removeExtra("is_default_head");
        intent2.removeExtra("contact_default_portrait_num");
        return super.makeUniqueKey(intent2, str);
    }

    public void onRemovedFromLauncher(Launcher launcher) {
        // Base removal first, then the wrapper releases its own state.
        super.onRemovedFromLauncher(launcher);
        this.mElderManShortcutWrapper.onRemovedFromLauncher(launcher);
    }

    public void setIsElderlyManShortcut(boolean isElderlyManShortcut) {
        this.mElderManShortcutWrapper.setIsElderlyManShortcut(isElderlyManShortcut);
    }

    public void setUseContactColorizedPortrait(boolean z) {
        this.mElderManShortcutWrapper.setUseContactColorizedPortrait(z);
    }
}

/*
 * MamlView extern-command listener that forwards each command's String, Double and second String,
 * unchanged and in order, to _lambda$new$1$ProgressShortcutIcon on the stored icon.
 */
package com.miui.home.launcher;

import com.miui.maml.component.MamlView;

public final class ProgressShortcutIconCommandListener implements MamlView.OnExternCommandListener {
    private final ProgressShortcutIcon f$0;

    public ProgressShortcutIconCommandListener(ProgressShortcutIcon progressShortcutIcon) {
        this.f$0 = progressShortcutIcon;
    }

    public final void onCommand(String str, Double d, String str2) {
        this.f$0._lambda$new$1$ProgressShortcutIcon(str, d, str2);
    }
}

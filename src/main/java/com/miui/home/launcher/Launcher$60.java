package com.miui.home.launcher;

/**
 * Renames a shortcut when a result is present. A null result leaves the title and icon untouched.
 */
class Launcher$60 implements Runnable {
    final Launcher launcher;
    final CharSequence val$result;
    final ShortcutInfo val$info;

    Launcher$60(final Launcher launcher, final CharSequence val$result, final ShortcutInfo val$info) {
        this.launcher = launcher;
        this.val$result = val$result;
        this.val$info = val$info;
    }

    @Override
    public void run() {
        if (this.val$result != null) {
            // The stored title is updated first, so refreshing the buddy icon view afterwards
            // shows the new title.
            this.val$info.setTitleAndUpdateDB(this.val$result.toString(), this.launcher);
            this.val$info.updateBuddyIconView(this.launcher);
        }
    }
}

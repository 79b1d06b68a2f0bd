package com.miui.home.launcher;

/**
 * When run, highlights the buddy icon view of the captured ShortcutInfo through the launcher's
 * drag layer, passing false.
 */
class Launcher$18 implements Runnable {
    final Launcher launcher;
    final ShortcutInfo val$targetInfo;

    Launcher$18(final Launcher launcher, final ShortcutInfo val$targetInfo) {
        this.launcher = launcher;
        this.val$targetInfo = val$targetInfo;
    }

    @Override
    public void run() {
        this.launcher.mDragLayer.highlightLocatedApp(this.val$targetInfo.getBuddyIconView(), false);
    }
}

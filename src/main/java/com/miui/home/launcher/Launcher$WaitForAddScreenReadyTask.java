package com.miui.home.launcher;

/**
 * Work for an item placed on a screen that is being added: it runs once the screen is in the
 * workspace and laid out, checked on each frame; if the screen has gone meanwhile,
 * onScreenMissing runs instead.
 */
abstract class Launcher$WaitForAddScreenReadyTask implements Runnable {
    final Launcher mLauncher;
    final long mScreenId;
    /** The screens go to the new screen before the work runs. */
    final boolean mSnapToScreen;
    final Runnable mOnScreenMissing;

    /** The item, its container and cell are the placement the subclass's work makes. */
    Launcher$WaitForAddScreenReadyTask(Launcher launcher, ItemInfo itemInfo, long screenId, long container, int cellX, int cellY, boolean snapToScreen, Runnable onScreenMissing) {
        mLauncher = launcher;
        mScreenId = screenId;
        mSnapToScreen = snapToScreen;
        mOnScreenMissing = onScreenMissing;
    }

    void execute() {
        Workspace workspace = mLauncher.getWorkspace();
        int index = workspace.getScreenIndexById(mScreenId);
        if (index < 0) {
            if (mOnScreenMissing != null) {
                mOnScreenMissing.run();
            }
            return;
        }
        CellLayout cellLayout = workspace.getCellLayout(index);
        if (cellLayout.isLayoutRequested() || workspace.isLayoutRequested()) {
            workspace.postOnAnimation(this::execute);
            return;
        }
        if (mSnapToScreen) {
            workspace.snapToScreen(index);
        }
        run();
    }
}

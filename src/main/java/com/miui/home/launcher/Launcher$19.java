package com.miui.home.launcher;

/** Locating an app in a folder: the folder opens, then its grid goes to the icon (Launcher$19$1). */
class Launcher$19 implements Runnable {
    final Launcher this$0;
    final ShortcutInfo val$targetInfo;

    Launcher$19(Launcher launcher, ShortcutInfo targetInfo) {
        this.this$0 = launcher;
        this.val$targetInfo = targetInfo;
    }

    @Override
    public void run() {
        FolderInfo folderInfo = this.this$0.getParentFolderInfo(this.val$targetInfo);
        if (folderInfo == null) {
            this.this$0.onFinishHighlightLocatedApp();
            return;
        }
        this.this$0.openFolder(folderInfo);
        this.this$0.getFolderCling().getFolder().getContent().post(new Launcher$19$1(this));
    }
}

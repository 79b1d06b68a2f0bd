package com.miui.home.launcher;

/** The folder is open: its grid scrolls to the icon, then is watched until it rests (Launcher$19$1$1). */
class Launcher$19$1 implements Runnable {
    final Launcher$19 this$1;

    Launcher$19$1(Launcher$19 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        FolderGridView folderGrid = this.this$1.this$0.getFolderCling().getFolder().getContent();
        FolderInfo folderInfo = this.this$1.this$0.getParentFolderInfo(this.this$1.val$targetInfo);
        int position = folderInfo == null ? -1 : folderInfo.getContents().indexOf(this.this$1.val$targetInfo);
        if (position < 0) {
            this.this$1.this$0.onFinishHighlightLocatedApp();
            return;
        }
        folderGrid.smoothScrollToPosition(position);
        folderGrid.post(new Launcher$19$1$1(this, folderGrid));
    }
}

package com.miui.home.launcher;

/**
 * After a language change, off the main thread: each folder's title is read again (a preset title
 * names a string resource) and its icon shows it.
 */
class Launcher$52 implements Runnable {
    final Launcher launcher;

    Launcher$52(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        for (FolderInfo info : this.launcher.getAllFolders()) {
            CharSequence title = (CharSequence) new Launcher52Supplier(this, info).get();
            this.launcher.runOnUiThread(() -> {
                if (info.icon != null) {
                    info.icon.setTitle(title);
                }
            });
        }
    }

    Object _lambda$run$0$Launcher$52(FolderInfo info) {
        return info.getTitle(this.launcher);
    }
}

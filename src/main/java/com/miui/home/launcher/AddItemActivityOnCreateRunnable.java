/*
 * Runnable that, when run, calls _lambda$onCreate$0$AddItemActivity on the AddItemActivity given
 * at construction.
 */
package com.miui.home.launcher;

public final class AddItemActivityOnCreateRunnable implements Runnable {
    private final AddItemActivity f$0;

    public AddItemActivityOnCreateRunnable(AddItemActivity addItemActivity) {
        this.f$0 = addItemActivity;
    }

    public final void run() {
        this.f$0._lambda$onCreate$0$AddItemActivity();
    }
}

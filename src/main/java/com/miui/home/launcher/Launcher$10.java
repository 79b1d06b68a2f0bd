/*
 * Clears the launcher's mMinusoneLoading flag, then calls inflatePaView, as a Consumer that
 * ignores its Void argument.
 */
package com.miui.home.launcher;

import java.util.function.Consumer;

class Launcher$10 implements Consumer<Void> {
    final Launcher launcher;

    Launcher$10(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void accept(final Void v) {
        this.launcher.mMinusoneLoading = false;
        this.launcher.inflatePaView();
    }
}

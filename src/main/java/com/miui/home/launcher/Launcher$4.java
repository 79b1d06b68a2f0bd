package com.miui.home.launcher;

import com.miui.launcher.sosc.module.SoscEvent;

import miuix.animation.Folme;
import miuix.animation.base.AnimConfig;
import miuix.animation.listener.TransitionListener;

class Launcher$4 extends TransitionListener {
    final Launcher launcher;
    /**
     * Runs once the shortcut menu layer's hide animation completes. It reloads the launcher for
     * the captured event, then animates the layer back to its show state.
     */
    final SoscEvent val$soscEvent;

    Launcher$4(final Launcher launcher, final SoscEvent val$soscEvent) {
        this.launcher = launcher;
        this.val$soscEvent = val$soscEvent;
    }

    @Override
    public void onComplete(final Object o) {
        super.onComplete(o);
        // Removes itself from the hide config so later hide animations do not trigger another
        // reload.
        this.launcher.mSoscHideAnimConfig.removeListeners(this);
        this.launcher.reloadWithSoscEvent(this.val$soscEvent);
        // The show animation starts only after the reload, so the layer comes back over the
        // reloaded content.
        Folme.useValue(this.launcher.mShortcutMenuLayer).to(this.launcher.mSoscShowState, new AnimConfig[]{this.launcher.mSoscShowAnimConfig});
    }
}

package com.miui.home.launcher.uninstall;

import com.miui.home.launcher.sound.SoundPoolHelper;

import miuix.animation.listener.TransitionListener;

/** The burst of one widget: plays the sound as it starts, deletes the widget when it ends. */
class BoomAnimHelper$1 extends TransitionListener {
    final BoomByFolmeAnimator animator;
    final SoundPoolHelper soundPoolHelper;
    final Runnable runnable;

    BoomAnimHelper$1(BoomByFolmeAnimator animator, SoundPoolHelper soundPoolHelper, Runnable runnable) {
        this.animator = animator;
        this.soundPoolHelper = soundPoolHelper;
        this.runnable = runnable;
    }

    @Override
    public void onBegin(Object toTag) {
        if (this.soundPoolHelper != null) {
            this.soundPoolHelper.playBoomSound(1.0f);
        }
    }

    @Override
    public void onComplete(Object toTag) {
        this.animator.finish();
        this.runnable.run();
    }
}

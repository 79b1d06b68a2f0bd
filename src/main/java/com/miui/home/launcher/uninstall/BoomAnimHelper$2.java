package com.miui.home.launcher.uninstall;

import com.miui.home.launcher.sound.SoundPoolHelper;

import java.util.Objects;

import miuix.animation.listener.TransitionListener;

/**
 * The burst of one icon of a batch: plays the sound at the given volume as it starts; when it
 * ends the burst leaves, and the last burst of the batch (the one given the end tag) runs the
 * deletion.
 */
class BoomAnimHelper$2 extends TransitionListener {
    final BoomByFolmeAnimator animator;
    final SoundPoolHelper soundPoolHelper;
    final float volume;
    final Object toTag;
    final Runnable runnable;

    BoomAnimHelper$2(BoomByFolmeAnimator animator, SoundPoolHelper soundPoolHelper, float volume, Object toTag, Runnable runnable) {
        this.animator = animator;
        this.soundPoolHelper = soundPoolHelper;
        this.volume = volume;
        this.toTag = toTag;
        this.runnable = runnable;
    }

    @Override
    public void onBegin(Object tag) {
        if (this.soundPoolHelper != null) {
            this.soundPoolHelper.playBoomSound(this.volume);
        }
    }

    @Override
    public void onComplete(Object tag) {
        this.animator.finish();
        if (this.toTag != null && Objects.equals(tag, this.toTag)) {
            this.runnable.run();
        }
    }
}

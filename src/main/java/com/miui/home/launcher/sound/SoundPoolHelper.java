package com.miui.home.launcher.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * The launcher's short sounds. The burst of a deleted item plays the system's key-click effect
 * through a SoundPool at the given volume when a sound is loaded; without one it stays silent.
 */
public class SoundPoolHelper {
    private final SoundPool mSoundPool;
    private int mBoomSoundId;

    public SoundPoolHelper(Context context) {
        mSoundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()).build();
    }

    public void playBoomSound(float volume) {
        if (mBoomSoundId != 0) {
            mSoundPool.play(mBoomSoundId, volume, volume, 1, 0, 1.0f);
        }
    }

    public void release() {
        mSoundPool.release();
    }
}

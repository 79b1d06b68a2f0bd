package com.miui.home.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Looper;

import com.miui.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The launcher's background glow: set up once loading ends (Background$1), played after an unlock. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundGlowTest {
    @Test
    public void unlockGlowsInThenOutOnceLoaded() throws Exception {
        Launcher launcher = LauncherTestSupport.startAndLoad().get();
        Background background = launcher.findViewById(R.id.launcher_background);
        Background.RadialDrawable glow = Background.getRadialDrawable(background);
        assertSame(glow, background.getBackground());
        java.util.List<Integer> alphas = new java.util.ArrayList<>();
        Background.getFadeOutAnimator(background).addUpdateListener(animation -> alphas.add(glow.getAlpha()));
        launcher.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The fade-in reached the peak of 7% (17), then the fade-out took it back to 0.
        assertEquals(17, (int) alphas.get(0));
        assertEquals(0, glow.getAlpha());
    }
}

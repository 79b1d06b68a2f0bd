/*
 * Drives a two-axis spring animator on Robolectric's paused main looper and counts its update, end
 * and cancel callbacks. Each test builds a fresh animator through the shared helper, advances
 * looper time, and then checks the running state, the final values and the counts.
 */
package com.miui.home.launcher.graphics.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The two springs of a layer animator run to their ends and tell the listeners once. */
@RunWith(RobolectricTestRunner.class)
public class SpringLayerAnimatorTest {
    /**
     * One-slot arrays let the lambda and the anonymous listener increment the counts. JUnit makes
     * a new test object per test, so every test starts from zero.
     */
    private final int[] mEnds = new int[1];
    private final int[] mUpdates = new int[1];
    private final int[] mCancels = new int[1];

    private SpringLayerAnimator animator() {
        SpringLayerAnimator animator = new SpringLayerAnimator(400f, 0.8f);
        // Of the six values, the tests check only the ends: X at 100 and Y at -50.
        animator.setValues(0f, 200f, 0f, 0f, 100f, -50f);
        animator.addUpdateListener(a -> mUpdates[0]++);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                mEnds[0]++;
            }

            @Override
            public void onAnimationCancel(Animator a) {
                mCancels[0]++;
            }
        });
        return animator;
    }

    @Test
    public void delayedStartRunsBothSpringsToTheirEndsAndEndsOnce() {
        SpringLayerAnimator animator = animator();
        animator.setStartDelay(100);
        animator.start();
        // After 50 ms of the 100 ms start delay no frame has run, so there are no updates yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(0, mUpdates[0]);
        // Five seconds of looper time let both springs settle to within 0.5 of their targets and
        // end exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(animator.isRunning());
        assertEquals(100f, animator.getValueX(), 0.5f);
        assertEquals(-50f, animator.getValueY(), 0.5f);
        assertEquals(1, mEnds[0]);
        assertTrue(mUpdates[0] > 2);
    }

    @Test
    public void cancelStopsBothSpringsWithOneEnd() {
        SpringLayerAnimator animator = animator();
        animator.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Cancelling after 50 ms gives one cancel and one end for the whole animator, not one per
        // spring.
        animator.cancel();
        assertFalse(animator.isRunning());
        assertEquals(1, mEnds[0]);
        assertEquals(1, mCancels[0]);
    }

    @Test(expected = RuntimeException.class)
    public void durationIsRefused() {
        // setDuration must throw a RuntimeException on this animator.
        new SpringLayerAnimator(400f, 0.8f).setDuration(300);
    }
}

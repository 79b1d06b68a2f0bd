/*
 * Steps a set of SpringBundles on Choreographer frames. start resets the state and posts the first
 * callback; each doFrame advances every bundle by the time since the previous frame, tells the
 * update listeners, then either posts itself again or, once every bundle rests, clears mRunning
 * and tells the end listeners with canceled false. A requested end snaps every bundle to its final
 * position and finishes on that frame.
 */
package com.miui.home.recents.anim;

import android.view.Choreographer;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs several SpringBundles together, frame by frame on the thread that starts it (which needs a
 * looper), and ends when all of them rest or an end is requested (then they jump to their ends).
 */
public class MultiSpringDynamicAnimation implements Choreographer.FrameCallback {
    public interface OnAnimationUpdateListener {
        void onAnimationUpdate(MultiSpringDynamicAnimation animation);
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd(MultiSpringDynamicAnimation animation, boolean canceled);
    }

    private final List<SpringBundle> mSpringBundles = new ArrayList<>();
    private final List<OnAnimationUpdateListener> mUpdateListeners = new ArrayList<>();
    private final List<OnAnimationEndListener> mEndListeners = new ArrayList<>();
    private Choreographer mChoreographer;
    private long mLastFrameTimeNanos;
    /**
     * Read on the next frame; start clears it, so a request made before start is dropped.
     */
    private volatile boolean mEndRequested;
    private volatile boolean mRunning;

    public void addSpringBundle(SpringBundle bundle) {
        this.mSpringBundles.add(bundle);
    }

    public void addUpdateListener(OnAnimationUpdateListener listener) {
        this.mUpdateListeners.add(listener);
    }

    public void addEndListener(OnAnimationEndListener listener) {
        this.mEndListeners.add(listener);
    }

    public void setEndRequested(boolean endRequested) {
        this.mEndRequested = endRequested;
    }

    public boolean isRunning() {
        return this.mRunning;
    }

    public void start() {
        // A second start while running neither resets the frame time nor posts a second callback,
        // which would step the springs twice per frame.
        if (this.mRunning) {
            return;
        }
        this.mRunning = true;
        this.mEndRequested = false;
        // Zero marks "no frame seen yet", so the first doFrame records its time without stepping.
        this.mLastFrameTimeNanos = 0;
        this.mChoreographer = Choreographer.getInstance();
        this.mChoreographer.postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!this.mRunning) {
            return;
        }
        // With no bundles, done stays true, so the animation ends on the first frame after the one
        // that only set the time.
        boolean done = true;
        if (this.mEndRequested) {
            for (SpringBundle bundle : this.mSpringBundles) {
                bundle.skipToEnd();
            }
        } else if (this.mLastFrameTimeNanos == 0) {
            // The first frame has no earlier time to measure from, so nothing moves. For example,
            // with frames at 16 ms and 32 ms, the second frame steps by 16,000,000 ns.
            done = false;
        } else {
            long delta = frameTimeNanos - this.mLastFrameTimeNanos;
            for (SpringBundle bundle : this.mSpringBundles) {
                // &= evaluates bundle.doFrame even after an earlier bundle was not done, so every
                // bundle advances each frame; && would skip the rest.
                done &= bundle.doFrame(delta);
            }
        }
        this.mLastFrameTimeNanos = frameTimeNanos;
        // Iterating over a copy lets a listener add listeners during the call without a
        // ConcurrentModificationException.
        for (OnAnimationUpdateListener listener : new ArrayList<>(this.mUpdateListeners)) {
            listener.onAnimationUpdate(this);
        }
        if (done) {
            // Cleared before the end listeners run, so a listener can call start again.
            this.mRunning = false;
            for (OnAnimationEndListener listener : new ArrayList<>(this.mEndListeners)) {
                listener.onAnimationEnd(this, false);
            }
        } else {
            this.mChoreographer.postFrameCallback(this);
        }
    }
}

/*
 * Keeps a pool of composition-sampling listeners. Each listener passes every collected
 * GraphicBuffer to a Consumer that can be swapped. acquire reuses a pooled instance or creates one
 * that runs on an executor backed by BlurManager.sHandler. release clears the callback and returns
 * the instance to a pool of at most two. When the pool is full, the instance is destroyed instead.
 */
package com.miui.blur.sdk.backdrop;

import android.graphics.GraphicBuffer;
import android.os.HandlerExecutor;
import android.util.Pools;
import android.view.MiuiCompositionSamplingListener;

import java.util.function.Consumer;

class CompositionSamplingListenerWrapper extends MiuiCompositionSamplingListener {
    /**
     * Capacity two: a third released wrapper is destroyed rather than pooled.
     */
    private static final Pools.SynchronizedPool<CompositionSamplingListenerWrapper> POOL =
            new Pools.SynchronizedPool<>(2);

    private Consumer<GraphicBuffer> mCallback;

    private CompositionSamplingListenerWrapper() {
        super(new HandlerExecutor(BlurManager.sHandler));
    }

    public static CompositionSamplingListenerWrapper acquire() {
        CompositionSamplingListenerWrapper wrapper = POOL.acquire();
        return wrapper != null ? wrapper : new CompositionSamplingListenerWrapper();
    }

    public static void release(CompositionSamplingListenerWrapper wrapper) {
        // Clearing first means a pooled wrapper drops samples until a new callback is set.
        wrapper.reset();
        if (!POOL.release(wrapper)) {
            wrapper.destroy();
        }
    }

    private void reset() {
        mCallback = null;
    }

    @Override
    public void onSampleCollected(GraphicBuffer sample) {
        // The field is read once, so the null check and the call use the same value even if
        // release clears it meanwhile.
        Consumer<GraphicBuffer> callback = mCallback;
        if (callback != null) {
            callback.accept(sample);
        }
    }

    public void setCallback(Consumer<GraphicBuffer> callback) {
        mCallback = callback;
    }
}

// Stand-in for the vendor framework's composition sampling listener (vendor framework, served by
// no registry): receives samples of what the compositor drew behind a region, on an executor.
// This host has no vendor compositor, so nothing sends samples.
package android.view;

import android.graphics.GraphicBuffer;

import java.util.concurrent.Executor;

public abstract class MiuiCompositionSamplingListener {
    private final Executor mExecutor;

    public MiuiCompositionSamplingListener(Executor executor) {
        mExecutor = executor;
    }

    public abstract void onSampleCollected(GraphicBuffer sample);

    public void destroy() {
    }
}

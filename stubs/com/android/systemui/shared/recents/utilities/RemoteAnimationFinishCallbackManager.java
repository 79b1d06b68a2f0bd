// Stand-in for the system UI shared library's RemoteAnimationFinishCallbackManager: holds the
// finish callbacks of remote animations still running, so a new launch can finish them first.
package com.android.systemui.shared.recents.utilities;

public class RemoteAnimationFinishCallbackManager {
    private static final RemoteAnimationFinishCallbackManager sInstance = new RemoteAnimationFinishCallbackManager();
    private Runnable mMergeFinishCallback;
    private Runnable mWorkHandlerFinishRunnable;

    public static RemoteAnimationFinishCallbackManager getInstance() {
        return sInstance;
    }

    public synchronized boolean hasMergeFinishCallback() {
        return this.mMergeFinishCallback != null;
    }

    public void finishMergeCallback() {
        Runnable callback;
        synchronized (this) {
            callback = this.mMergeFinishCallback;
            this.mMergeFinishCallback = null;
        }
        if (callback != null) {
            callback.run();
        }
    }

    /** Runs the queued finish now rather than waiting for the worker thread. */
    public void directExecuteWorkHandlerFinishRunnableIfNeed() {
        Runnable runnable;
        synchronized (this) {
            runnable = this.mWorkHandlerFinishRunnable;
            this.mWorkHandlerFinishRunnable = null;
        }
        if (runnable != null) {
            runnable.run();
        }
    }
}

/*
 * Receives activity lifecycle callbacks through a binder interface and reacts only to resumes. It
 * moves each resume onto the handler of the enclosing launcher implementation, so the work runs on
 * that handler's thread and not on the calling binder thread.
 */
package com.miui.home.recents;

import android.app.IMiuiActivityObserver;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

class ActivityObserverLauncherImpl$1 extends IMiuiActivityObserver.Stub {
    /**
     * Enclosing instance, used to reach its handler.
     */
    final ActivityObserverLauncherImpl this$0;

    ActivityObserverLauncherImpl$1(ActivityObserverLauncherImpl activityObserverLauncherImpl) {
        this.this$0 = activityObserverLauncherImpl;
    }

    /**
     * Destroy, idle, pause and stop events are ignored.
     */
    public void activityDestroyed(Intent intent) throws RemoteException {
    }

    public void activityIdle(Intent intent) throws RemoteException {
    }

    public void activityPaused(Intent intent) throws RemoteException {
    }

    public void activityResumed(Intent intent) throws RemoteException {
        // The intent is captured in the posted runnable, so it is handled later on the handler's
        // thread.
        ActivityObserverLauncherImpl.getHandler(this.this$0).post(new ActivityObserverLauncherImpl$1$1(this, intent));
    }

    public void activityStopped(Intent intent) throws RemoteException {
    }

    public IBinder asBinder() {
        // The stub is itself the binder object.
        return this;
    }
}

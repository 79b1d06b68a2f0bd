// Stand-in for the system UI shared library's ISystemUiProxy: the binder the system UI hands the
// launcher's TouchInteractionService, through which the launcher passes a pull on the home screen
// to the status bar and tells whether the assistant gesture is on. In-process only: asInterface gives back the Stub it is handed.
package com.android.systemui.shared.recents;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.MotionEvent;

public interface ISystemUiProxy extends IInterface {
    void onStatusBarMotionEvent(MotionEvent event) throws RemoteException;

    /** Whether the assistant gesture is on (no-op unless the system UI's side takes it). */
    default void setAssistantAvailable(boolean available) throws RemoteException {
    }

    abstract class Stub extends Binder implements ISystemUiProxy {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static ISystemUiProxy asInterface(IBinder binder) {
            return binder instanceof ISystemUiProxy ? (ISystemUiProxy) binder : null;
        }
    }
}

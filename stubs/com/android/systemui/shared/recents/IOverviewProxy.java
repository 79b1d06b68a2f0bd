// Stand-in for the system UI shared library's IOverviewProxy: the binder the launcher's
// TouchInteractionService gives the system UI, through which the system UI tells the launcher its
// state flags and passes the recents key. In-process only: asInterface gives back the Stub it is handed.
package com.android.systemui.shared.recents;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IOverviewProxy extends IInterface {
    void onSystemUiStateChanged(int stateFlags);

    /** The recents key was pressed. */
    void onOverviewToggle();

    abstract class Stub extends Binder implements IOverviewProxy {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static IOverviewProxy asInterface(IBinder binder) {
            return binder instanceof IOverviewProxy ? (IOverviewProxy) binder : null;
        }
    }
}

/*
 * Binder stub that receives relay results from the remote side and forwards them to a
 * TransferSessionToLocalCallback: completion codes go to onComplete, error codes to onError with
 * the fixed message "error".
 */
package com.xiaomi.dist.handoff.system;

import android.os.RemoteException;

import com.xiaomi.dist.handoff.IRelayCallBack;
import com.xiaomi.dist.handoff.system.callback.TransferSessionToLocalCallback;

class RelayCallBackAdapter extends IRelayCallBack.Stub {
    final HandoffController handoffController;
    final TransferSessionToLocalCallback callback;

    RelayCallBackAdapter(HandoffController handoffController, TransferSessionToLocalCallback callback) {
        this.handoffController = handoffController;
        this.callback = callback;
    }

    @Override
    public void onRelayComplete(int i) throws RemoteException {
        // A null callback is accepted; results are then dropped without any report.
        if (callback == null) {
            return;
        }
        callback.onComplete(i);
    }

    @Override
    public void onRelayError(int i) throws RemoteException {
        if (callback == null) {
            return;
        }
        callback.onError(i, "error");
    }
}

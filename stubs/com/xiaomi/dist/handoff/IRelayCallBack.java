// Stand-in for the handoff SDK's relay callback interface, which no registry
// serves: the result of moving a task to this device. In-process binder only.
package com.xiaomi.dist.handoff;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRelayCallBack extends IInterface {
    void onRelayComplete(int taskId) throws RemoteException;

    void onRelayError(int code) throws RemoteException;

    abstract class Stub extends Binder implements IRelayCallBack {
        private static final String DESCRIPTOR = "com.xiaomi.dist.handoff.IRelayCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

// Stand-in for the handoff SDK's control-service interface, which no registry
// serves. Task updates come back through a ResultReceiver: result code = handoff id, bundle key
// "tasks" = the LocalHandoffTask array. In-process binder only (no proxy).
package com.xiaomi.dist.handoff;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.xiaomi.dist.handoff.parcel.LocalHandoffTask;

public interface IHandoffControlService extends IInterface {
    String KEY_TASKS = "tasks";

    LocalHandoffTask[] queryActiveLocalHandoffTask() throws RemoteException;

    void registerLocalHandoffSessionListener(ResultReceiver listener) throws RemoteException;

    void startTransferSessionToLocal(int taskId, IRelayCallBack callback) throws RemoteException;

    abstract class Stub extends Binder implements IHandoffControlService {
        private static final String DESCRIPTOR = "com.xiaomi.dist.handoff.IHandoffControlService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHandoffControlService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            if (!(local instanceof IHandoffControlService)) {
                throw new IllegalArgumentException("not a local handoff control service: " + binder);
            }
            return (IHandoffControlService) local;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

// Stand-in for the vendor continuity service that the handoff SDK binds (no registry serves it):
// keeps the tasks other devices offer (publishTask), tells registered listeners of every change,
// and hands a task over once (relay complete) or answers ERROR_NO_TASK.
package com.xiaomi.continuity;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.xiaomi.dist.handoff.IHandoffControlService;
import com.xiaomi.dist.handoff.IRelayCallBack;
import com.xiaomi.dist.handoff.parcel.LocalHandoffTask;

import java.util.ArrayList;
import java.util.List;

public class HandoffControlService extends Service {
    public static final int ERROR_NO_TASK = 404;
    public static final int HANDOFF_ID = 1;

    private final List<LocalHandoffTask> mTasks = new ArrayList<>();
    private final List<ResultReceiver> mListeners = new ArrayList<>();

    private final IHandoffControlService.Stub mBinder = new IHandoffControlService.Stub() {
        @Override
        public LocalHandoffTask[] queryActiveLocalHandoffTask() {
            synchronized (mTasks) {
                return mTasks.toArray(new LocalHandoffTask[0]);
            }
        }

        @Override
        public void registerLocalHandoffSessionListener(ResultReceiver listener) {
            synchronized (mTasks) {
                mListeners.add(listener);
            }
            // A new listener learns the tasks already on offer.
            notifyListeners();
        }

        @Override
        public void startTransferSessionToLocal(int taskId, IRelayCallBack callback) throws RemoteException {
            LocalHandoffTask found = null;
            synchronized (mTasks) {
                for (LocalHandoffTask task : mTasks) {
                    if (task.getTaskId() == taskId) {
                        found = task;
                    }
                }
                mTasks.remove(found);
            }
            if (found == null) {
                callback.onRelayError(ERROR_NO_TASK);
                return;
            }
            notifyListeners();
            callback.onRelayComplete(taskId);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void publishTask(LocalHandoffTask task) {
        synchronized (mTasks) {
            mTasks.add(task);
        }
        notifyListeners();
    }

    private void notifyListeners() {
        Bundle data = new Bundle();
        List<ResultReceiver> listeners;
        synchronized (mTasks) {
            data.putParcelableArray(IHandoffControlService.KEY_TASKS, mTasks.toArray(new LocalHandoffTask[0]));
            listeners = new ArrayList<>(mListeners);
        }
        for (ResultReceiver listener : listeners) {
            listener.send(HANDOFF_ID, data);
        }
    }
}

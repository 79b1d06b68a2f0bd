// Stand-in for the handoff SDK's controller, which no registry serves. Talks to
// the continuity service's control interface through a ServiceExecutor: registers for task
// updates (handed to the listener on the main thread, the latest per handoff id), queries the
// active tasks and moves a task to this device.
package com.xiaomi.dist.handoff.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;

import com.xiaomi.dist.handoff.IHandoffControlService;
import com.xiaomi.dist.handoff.parcel.LocalHandoffTask;
import com.xiaomi.dist.handoff.system.callback.TransferSessionToLocalCallback;
import com.xiaomi.dist.utils.Log;
import com.xiaomi.dist.utils.ServiceExecutor;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class HandoffController {
    public static final String ACTION_CONTROL_SERVICE = "com.xiaomi.dist.handoff.action.CONTROL_SERVICE";
    public static final String SERVICE_PACKAGE = "com.xiaomi.mi_connect_service";
    public static final int ERROR_SERVICE = -1;
    private static final String TAG = "HandoffController";

    private final ServiceExecutor<IHandoffControlService> mExecutor;
    private final TaskListenerInner mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, LocalHandoffTask[]> mPending = new LinkedHashMap<>();

    HandoffController(Context context, TaskListenerInner listener) {
        mListener = listener;
        Intent intent = new Intent(ACTION_CONTROL_SERVICE).setPackage(SERVICE_PACKAGE);
        mExecutor = new ServiceExecutor<>(context, intent, IHandoffControlService.Stub::asInterface);
        mExecutor.post(t -> Log.e(TAG, t, "register listener failed"), new HandoffControllerRegisterListenerTask(this));
    }

    public CompletableFuture<LocalHandoffTask[]> queryActiveLocalHandoffTask() {
        CompletableFuture<LocalHandoffTask[]> future = new CompletableFuture<>();
        mExecutor.post(future::completeExceptionally, new HandoffControllerQueryActiveTask(this, future));
        return future;
    }

    @SuppressWarnings("unchecked")
    void queryActiveLocalHandoffTask(CompletableFuture future, IHandoffControlService service) {
        try {
            future.complete(service.queryActiveLocalHandoffTask());
        } catch (RemoteException e) {
            future.completeExceptionally(e);
        }
    }

    public void startTransferSessionToLocal(int taskId, TransferSessionToLocalCallback callback) {
        mExecutor.post(t -> callback.onError(ERROR_SERVICE, String.valueOf(t)),
                new HandoffControllerStartTransferTask(this, taskId, callback));
    }

    void startTransferSessionToLocal(int taskId, TransferSessionToLocalCallback callback, IHandoffControlService service) {
        try {
            service.startTransferSessionToLocal(taskId, new RelayCallBackAdapter(this, callback));
        } catch (RemoteException e) {
            callback.onError(ERROR_SERVICE, String.valueOf(e));
        }
    }

    void registerLocalHandoffSessionListener(IHandoffControlService service) {
        try {
            service.registerLocalHandoffSessionListener(new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int handoffId, Bundle data) {
                    Parcelable[] tasks = data.getParcelableArray(IHandoffControlService.KEY_TASKS);
                    onTaskUpdate(handoffId, Arrays.copyOf(tasks, tasks.length, LocalHandoffTask[].class));
                }
            });
        } catch (RemoteException e) {
            Log.e(TAG, e, "register listener failed");
        }
    }

    private void onTaskUpdate(int handoffId, LocalHandoffTask[] tasks) {
        synchronized (mPending) {
            boolean idle = mPending.isEmpty();
            mPending.put(handoffId, tasks);
            if (idle) {
                mMainHandler.post(new HandoffControllerInternalRunnable(this));
            }
        }
    }

    static void performPendingWork(HandoffController controller) {
        Map<Integer, LocalHandoffTask[]> updates;
        synchronized (controller.mPending) {
            updates = new LinkedHashMap<>(controller.mPending);
            controller.mPending.clear();
        }
        for (Map.Entry<Integer, LocalHandoffTask[]> update : updates.entrySet()) {
            controller.mListener.onLocalHandoffTaskUpdate(update.getKey(), update.getValue());
        }
    }
}

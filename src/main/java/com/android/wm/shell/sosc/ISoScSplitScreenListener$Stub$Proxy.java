/*
 * Client-side proxy that turns each listener callback into a binder transaction on the wrapped
 * IBinder. Each method obtains a Parcel, writes the interface token, writes the arguments in a
 * fixed order and sends the Parcel with its own transaction code. The receiving side must read the
 * fields in that same order and dispatch on the same code. Every call passes flag 1 (one-way) with
 * a null reply, so it returns without waiting and gets no result back.
 */
package com.android.wm.shell.sosc;

import android.app.ActivityManager.RunningTaskInfo;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class Proxy implements ISoScSplitScreenListener {
    /**
     * Wrapped binder that every call is sent through; asBinder returns it unchanged.
     */
    private IBinder mRemote;

    Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public void onTaskStageChanged(int taskId, int stage, boolean visible) throws RemoteException {
        // Booleans travel as ints. For example, visible=true writes taskId, stage, then 1, while
        // false leaves 0.
        int visibleValue = 0;
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.android.wm.shell.sosc.ISoScSplitScreenListener");
            _data.writeInt(taskId);
            _data.writeInt(stage);
            if (visible) {
                visibleValue = 1;
            }
            _data.writeInt(visibleValue);
            // Code 2 belongs to this method while onStagePositionChanged uses 1, so the codes do
            // not follow the order of the methods here and must match the receiver's dispatch.
            this.mRemote.transact(2, _data, null, 1);
        } finally {
            // Recycling in finally returns the Parcel to its pool even when transact throws.
            _data.recycle();
        }
    }

    public void onStagePositionChanged(int stage, int position) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.android.wm.shell.sosc.ISoScSplitScreenListener");
            _data.writeInt(stage);
            _data.writeInt(position);
            this.mRemote.transact(1, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    public void onSoScStateChanged(Rect mainBounds, Rect mainSplitBounds, Rect secondBounds, int mainStagePosition, RunningTaskInfo mainTaskInfo, RunningTaskInfo secondTaskInfo, boolean isMinimized, int stageType, int mode) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.android.wm.shell.sosc.ISoScSplitScreenListener");
            // Each nullable object is prefixed by a presence int: 1 followed by the object's
            // fields, or 0 alone. A null mainBounds therefore costs one int, and the reader knows
            // not to unparcel it.
            if (mainBounds != null) {
                _data.writeInt(1);
                mainBounds.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (mainSplitBounds != null) {
                _data.writeInt(1);
                mainSplitBounds.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (secondBounds != null) {
                _data.writeInt(1);
                secondBounds.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // mainStagePosition sits between the bounds and the task infos, so moving this write
            // would shift every later field for the reader.
            _data.writeInt(mainStagePosition);
            if (mainTaskInfo != null) {
                _data.writeInt(1);
                mainTaskInfo.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (secondTaskInfo != null) {
                _data.writeInt(1);
                secondTaskInfo.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeInt(isMinimized ? 1 : 0);
            _data.writeInt(stageType);
            _data.writeInt(mode);
            this.mRemote.transact(3, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    /**
     * Split bounds come first here, unlike onSoScStateChanged, which starts with mainBounds. The
     * reader for code 4 must follow this order.
     */
    public void onPreSoScStateChanged(Rect splitBounds, Rect mainBounds, Rect secondBounds, int stageType, boolean stateChange, boolean isHidden, int mode, int screenRotation) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.android.wm.shell.sosc.ISoScSplitScreenListener");
            if (splitBounds != null) {
                _data.writeInt(1);
                splitBounds.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (mainBounds != null) {
                _data.writeInt(1);
                mainBounds.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            if (secondBounds != null) {
                _data.writeInt(1);
                secondBounds.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            _data.writeInt(stageType);
            _data.writeInt(stateChange ? 1 : 0);
            _data.writeInt(isHidden ? 1 : 0);
            _data.writeInt(mode);
            _data.writeInt(screenRotation);
            this.mRemote.transact(4, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }
}

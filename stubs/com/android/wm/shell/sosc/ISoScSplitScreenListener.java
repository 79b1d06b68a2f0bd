// Stand-in for the vendor window-manager shell's AIDL interface ISoScSplitScreenListener (the
// split-screen service calls it back). Stub reads the transactions that Proxy writes.
package com.android.wm.shell.sosc;

import android.app.ActivityManager.RunningTaskInfo;
import android.graphics.Rect;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISoScSplitScreenListener extends IInterface {
    String DESCRIPTOR = "com.android.wm.shell.sosc.ISoScSplitScreenListener";

    void onStagePositionChanged(int stage, int position) throws RemoteException;

    void onTaskStageChanged(int taskId, int stage, boolean visible) throws RemoteException;

    void onSoScStateChanged(Rect mainBounds, Rect mainSplitBounds, Rect secondBounds, int mainStagePosition, RunningTaskInfo mainTaskInfo, RunningTaskInfo secondTaskInfo, boolean isMinimized, int stageType, int mode) throws RemoteException;

    void onPreSoScStateChanged(Rect splitBounds, Rect mainBounds, Rect secondBounds, int stageType, boolean stateChange, boolean isHidden, int mode, int screenRotation) throws RemoteException;

    abstract class Stub extends Binder implements ISoScSplitScreenListener {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISoScSplitScreenListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISoScSplitScreenListener) {
                return (ISoScSplitScreenListener) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 4) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 1:
                    onStagePositionChanged(data.readInt(), data.readInt());
                    return true;
                case 2:
                    onTaskStageChanged(data.readInt(), data.readInt(), data.readInt() != 0);
                    return true;
                case 3: {
                    Rect main = readRect(data);
                    Rect mainSplit = readRect(data);
                    Rect second = readRect(data);
                    int position = data.readInt();
                    RunningTaskInfo mainTask = data.readInt() != 0 ? RunningTaskInfo.CREATOR.createFromParcel(data) : null;
                    RunningTaskInfo secondTask = data.readInt() != 0 ? RunningTaskInfo.CREATOR.createFromParcel(data) : null;
                    onSoScStateChanged(main, mainSplit, second, position, mainTask, secondTask, data.readInt() != 0, data.readInt(), data.readInt());
                    return true;
                }
                default: {
                    Rect split = readRect(data);
                    Rect main = readRect(data);
                    Rect second = readRect(data);
                    onPreSoScStateChanged(split, main, second, data.readInt(), data.readInt() != 0, data.readInt() != 0, data.readInt(), data.readInt());
                    return true;
                }
            }
        }

        private static Rect readRect(Parcel data) {
            return data.readInt() != 0 ? Rect.CREATOR.createFromParcel(data) : null;
        }
    }
}

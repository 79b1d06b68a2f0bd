// Stand-in for the handoff SDK's task parcel, which no registry serves: a task
// another device offers to continue here (task id, package, the device it runs on).
package com.xiaomi.dist.handoff.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocalHandoffTask implements Parcelable {
    public static final Creator<LocalHandoffTask> CREATOR = new Creator<LocalHandoffTask>() {
        @Override
        public LocalHandoffTask createFromParcel(Parcel source) {
            return new LocalHandoffTask(source.readInt(), source.readString(),
                    source.readParcelable(DeviceSummary.class.getClassLoader()));
        }

        @Override
        public LocalHandoffTask[] newArray(int size) {
            return new LocalHandoffTask[size];
        }
    };

    private final int taskId;
    private final String packageName;
    private final DeviceSummary fromDevice;

    public LocalHandoffTask(int taskId, String packageName, DeviceSummary fromDevice) {
        this.taskId = taskId;
        this.packageName = packageName;
        this.fromDevice = fromDevice;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getPackageName() {
        return packageName;
    }

    public DeviceSummary getFromDevice() {
        return fromDevice;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(taskId);
        out.writeString(packageName);
        out.writeParcelable(fromDevice, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

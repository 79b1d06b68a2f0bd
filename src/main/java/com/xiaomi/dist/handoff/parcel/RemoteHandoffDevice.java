/*
 * Parcelable value pairing a handoff task id with the DeviceSummary of the target device, so the
 * pair can cross process boundaries. The parcel constructor used by CREATOR delegates to
 * readFromParcel, which must read fields in the same order writeToParcel writes them: the int id
 * first, then the nested parcelable. equals and hashCode both use exactly these two fields, so two
 * instances with equal id and equal device summary are interchangeable as map keys.
 */
package com.xiaomi.dist.handoff.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * RemoteHandoffDevice: 接续接力任务所在设备摘要信息
 */
public final class RemoteHandoffDevice implements Parcelable {
    public static final Creator<RemoteHandoffDevice> CREATOR = new Creator<RemoteHandoffDevice>() {
        @Override
        public RemoteHandoffDevice createFromParcel(Parcel source) {
            return new RemoteHandoffDevice(source);
        }

        @Override
        public RemoteHandoffDevice[] newArray(int size) {
            return new RemoteHandoffDevice[size];
        }
    };

    private int handoffTaskId;
    /**
     * toDevice: 接力至设备
     */
    private DeviceSummary toDevice;

    public RemoteHandoffDevice() {
    }

    private RemoteHandoffDevice(Parcel in) {
        readFromParcel(in);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RemoteHandoffDevice that = (RemoteHandoffDevice) o;
        return handoffTaskId == that.handoffTaskId && Objects.equals(toDevice, that.toDevice);
    }

    @Override
    public int hashCode() {
        return Objects.hash(handoffTaskId, toDevice);
    }

    public void readFromParcel(Parcel parcel) {
        handoffTaskId = parcel.readInt();
        // Passing DeviceSummary's class loader lets the nested parcelable be resolved; a null
        // device written by writeToParcel reads back as null.
        toDevice = parcel.readParcelable(DeviceSummary.class.getClassLoader());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HandoffSession{");
        sb.append("handoffTaskId='").append(handoffTaskId).append('\'');
        sb.append(", toDevice='").append(toDevice).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(handoffTaskId);
        // The flags received here are handed on to the nested parcelable's own write.
        out.writeParcelable(toDevice, flags);
    }
}

// Stand-in for the handoff SDK's device summary parcel, which no registry serves:
// id, name and DeviceType of a device, rebuilt by DeviceSummaryCreator.
package com.xiaomi.dist.handoff.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class DeviceSummary implements Parcelable {
    public static final Creator<DeviceSummary> CREATOR = new DeviceSummaryCreator();

    private final String deviceId;
    private final String deviceName;
    private final int deviceType;

    public DeviceSummary(String deviceId, String deviceName, int deviceType) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
    }

    DeviceSummary(Parcel in) {
        this(in.readString(), in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(deviceId);
        out.writeString(deviceName);
        out.writeInt(deviceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DeviceSummary)) {
            return false;
        }
        DeviceSummary that = (DeviceSummary) o;
        return deviceType == that.deviceType && Objects.equals(deviceId, that.deviceId)
                && Objects.equals(deviceName, that.deviceName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, deviceName, deviceType);
    }

    @Override
    public String toString() {
        return "DeviceSummary{" + deviceId + ", " + deviceName + ", " + deviceType + "}";
    }
}

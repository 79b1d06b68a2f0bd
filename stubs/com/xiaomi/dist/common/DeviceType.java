// Stand-in for the handoff SDK's device kinds, which no registry serves.
package com.xiaomi.dist.common;

public enum DeviceType {
    UNKNOWN, PHONE, PAD, PC;

    public int asIntType() {
        return ordinal();
    }
}

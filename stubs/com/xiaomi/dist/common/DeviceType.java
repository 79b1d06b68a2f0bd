// Stand-in for the vendor cross-device SDK's device kinds (com.xiaomi.dist.common, not served):
// the kinds and the numbers the SDK reports them as.
package com.xiaomi.dist.common;

public enum DeviceType {
    UNKNOWN(0),
    PHONE(1),
    PAD(2),
    PC(3),
    TV(4);

    private final int mIntType;

    DeviceType(int intType) {
        mIntType = intType;
    }

    public int asIntType() {
        return mIntType;
    }
}

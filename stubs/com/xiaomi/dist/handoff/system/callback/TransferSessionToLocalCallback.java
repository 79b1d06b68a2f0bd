// Stand-in for the handoff SDK's transfer callback, which no registry serves.
package com.xiaomi.dist.handoff.system.callback;

public interface TransferSessionToLocalCallback {
    void onComplete(int taskId);

    void onError(int code, String message);
}

/*
 * A Runnable holding a K8FrontCameraManager and a boolean; when run, it passes the boolean to that
 * manager's unSetCameraPauseAdvancedLambda.
 */
package com.miui.home.launcher.util;

public final class _$$Lambda$K8FrontCameraManager$Rt_nWfhSzFWmciJzt1PlmAQnToo implements Runnable {
    private final K8FrontCameraManager f$0;
    private final boolean f$1;

    public _$$Lambda$K8FrontCameraManager$Rt_nWfhSzFWmciJzt1PlmAQnToo(K8FrontCameraManager k8FrontCameraManager, boolean z) {
        this.f$0 = k8FrontCameraManager;
        this.f$1 = z;
    }

    public final void run() {
        this.f$0.unSetCameraPauseAdvancedLambda(this.f$1);
    }
}

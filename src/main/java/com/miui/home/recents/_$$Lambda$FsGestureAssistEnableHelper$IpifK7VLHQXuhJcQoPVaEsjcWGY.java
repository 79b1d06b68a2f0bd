/*
 * Bound to one FsGestureAssistEnableHelper. run() invokes that helper's
 * _lambda$updateAssistAvailable$0$FsGestureAssistEnableHelper with no arguments, on whichever
 * thread executes this Runnable.
 */
package com.miui.home.recents;

public final class _$$Lambda$FsGestureAssistEnableHelper$IpifK7VLHQXuhJcQoPVaEsjcWGY implements Runnable {
    private final FsGestureAssistEnableHelper f$0;

    public _$$Lambda$FsGestureAssistEnableHelper$IpifK7VLHQXuhJcQoPVaEsjcWGY(FsGestureAssistEnableHelper fsGestureAssistEnableHelper) {
        this.f$0 = fsGestureAssistEnableHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.f$0._lambda$updateAssistAvailable$0$FsGestureAssistEnableHelper();
    }
}

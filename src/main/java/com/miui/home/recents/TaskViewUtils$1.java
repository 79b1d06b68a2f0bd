package com.miui.home.recents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.miui.home.recents.util.RemoteAnimationTargetSet;

/** The end of a task's launch animation from its card: the windows handed over are let go. */
class TaskViewUtils$1 extends AnimatorListenerAdapter {
    final RemoteAnimationTargetSet val$targetSet;

    TaskViewUtils$1(RemoteAnimationTargetSet targetSet) {
        this.val$targetSet = targetSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TouchInteractionService.MAIN_THREAD_EXECUTOR.execute(new _$$Lambda$TaskViewUtils$1$eTFZgpsbivm0TjdgCgM4GJk0BkU(this.val$targetSet));
    }

    static void _lambda$onAnimationEnd$0(RemoteAnimationTargetSet targetSet) {
        targetSet.release();
    }
}

/*
 * Runnable that captures a SplitSelectStateController, an array of animation targets, a Runnable
 * and a Consumer, and on run passes the targets, Runnable and Consumer, in that order, to the
 * controller's runSplitLaunchAnimation. The fields are final and set once, so each run repeats the
 * same call with the same array and callbacks.
 */
package com.miui.home.recents.util;

import com.android.systemui.shared.recents.system.RemoteAnimationTargetCompat;

import java.util.function.Consumer;

public final class SplitSelectLaunchRunnable implements Runnable {
  private final SplitSelectStateController controller;
  
  private final Consumer consumer;
  
  private final RemoteAnimationTargetCompat[] targets;
  
  private final Runnable runnable;
  
  public SplitSelectLaunchRunnable(SplitSelectStateController paramSplitSelectStateController, RemoteAnimationTargetCompat[] paramArrayOfRemoteAnimationTargetCompat, Runnable paramRunnable, Consumer paramConsumer) {
    this.controller = paramSplitSelectStateController;
    this.targets = paramArrayOfRemoteAnimationTargetCompat;
    this.runnable = paramRunnable;
    this.consumer = paramConsumer;
  }
  
  @Override
  public final void run() {
    this.controller.runSplitLaunchAnimation(this.targets, this.runnable, this.consumer);
  }
}

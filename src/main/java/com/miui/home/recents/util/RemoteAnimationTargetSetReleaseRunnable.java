/*
 * Runnable that calls release on its RemoteAnimationTargetSet when run, so the release can be
 * posted or deferred.
 */
package com.miui.home.recents.util;

public final class RemoteAnimationTargetSetReleaseRunnable implements Runnable {
  private final RemoteAnimationTargetSet set;
  
  public RemoteAnimationTargetSetReleaseRunnable(RemoteAnimationTargetSet paramRemoteAnimationTargetSet) {
    this.set = paramRemoteAnimationTargetSet;
  }
  
  @Override
  public final void run() {
    this.set.release();
  }
}

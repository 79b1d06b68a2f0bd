/*
 * Runnable that calls onCancel on its MultiAnimationEndDetector when run, so the cancel can be
 * posted or scheduled.
 */
package com.miui.home.recents.util;

public final class MultiAnimationEndDetectorCancelTask implements Runnable {
  private final MultiAnimationEndDetector detector;
  
  public MultiAnimationEndDetectorCancelTask(MultiAnimationEndDetector paramMultiAnimationEndDetector) {
    this.detector = paramMultiAnimationEndDetector;
  }
  
  @Override
  public final void run() {
    this.detector.onCancel();
  }
}

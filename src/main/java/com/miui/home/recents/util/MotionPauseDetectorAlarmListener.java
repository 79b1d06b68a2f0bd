/*
 * Alarm listener that forwards each alarm it receives, unchanged, to onMotionPauseAlarm of the
 * MotionPauseDetector given at construction.
 */
package com.miui.home.recents.util;

public final class MotionPauseDetectorAlarmListener implements OnAlarmListener {
  private final MotionPauseDetector detector;
  
  public MotionPauseDetectorAlarmListener(MotionPauseDetector paramMotionPauseDetector) {
    this.detector = paramMotionPauseDetector;
  }
  
  @Override
  public final void onAlarm(Alarm paramAlarm) {
    this.detector.onMotionPauseAlarm(paramAlarm);
  }
}

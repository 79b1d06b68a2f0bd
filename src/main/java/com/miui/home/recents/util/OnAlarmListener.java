/*
 * Callback interface that receives the Alarm that fired.
 */
package com.miui.home.recents.util;

public interface OnAlarmListener {
  void onAlarm(Alarm p0);
}

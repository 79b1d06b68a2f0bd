/*
 * Runnable that, when run, passes the name it was built with to TraceUtils.beginSectionInternal.
 */
package com.miui.home.recents.util;

public final class BeginSectionRunnable implements Runnable {
  private final String name;
  
  public BeginSectionRunnable(String paramString) {
    this.name = paramString;
  }
  
  @Override
  public final void run() {
    TraceUtils.beginSectionInternal(this.name);
  }
}

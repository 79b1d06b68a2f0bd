/*
 * Runnable that passes its RectFSpringAnim to the static
 * RectFSpringAnim.access$lambda$runInitAction when run, so that call can be posted.
 */
package com.miui.home.recents.util;

public final class RectFSpringAnimInitRunnable implements Runnable {
  private final RectFSpringAnim anim;
  
  public RectFSpringAnimInitRunnable(RectFSpringAnim paramRectFSpringAnim) {
    this.anim = paramRectFSpringAnim;
  }
  
  @Override
  public final void run() {
    RectFSpringAnim.access$lambda$runInitAction(this.anim);
  }
}

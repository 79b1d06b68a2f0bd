/*
 * Animation-end listener that forwards the ending MultiSpringDynamicAnimation and its boolean flag
 * to onInitAnimationEnd of the RectFSpringAnim it wraps.
 */
package com.miui.home.recents.util;

import com.miui.home.recents.anim.MultiSpringDynamicAnimation;

public final class RectFSpringAnimEndListener implements MultiSpringDynamicAnimation.OnAnimationEndListener {
  private final RectFSpringAnim anim;
  
  public RectFSpringAnimEndListener(RectFSpringAnim paramRectFSpringAnim) {
    this.anim = paramRectFSpringAnim;
  }
  
  public final void onAnimationEnd(MultiSpringDynamicAnimation paramMultiSpringDynamicAnimation, boolean paramBoolean) {
    this.anim.onInitAnimationEnd(paramMultiSpringDynamicAnimation, paramBoolean);
  }
}

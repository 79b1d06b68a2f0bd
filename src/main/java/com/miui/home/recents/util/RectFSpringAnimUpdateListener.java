/*
 * Update listener that forwards each update of a MultiSpringDynamicAnimation to
 * onInitAnimationUpdate of the RectFSpringAnim it wraps.
 */
package com.miui.home.recents.util;

import com.miui.home.recents.anim.MultiSpringDynamicAnimation;

public final class RectFSpringAnimUpdateListener implements MultiSpringDynamicAnimation.OnAnimationUpdateListener {
  private final RectFSpringAnim anim;
  
  public RectFSpringAnimUpdateListener(RectFSpringAnim paramRectFSpringAnim) {
    this.anim = paramRectFSpringAnim;
  }
  
  public final void onAnimationUpdate(MultiSpringDynamicAnimation paramMultiSpringDynamicAnimation) {
    this.anim.onInitAnimationUpdate(paramMultiSpringDynamicAnimation);
  }
}

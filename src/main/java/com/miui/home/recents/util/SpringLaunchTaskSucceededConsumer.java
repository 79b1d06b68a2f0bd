/*
 * Consumer that casts each accepted object to TaskViewThumbnail and passes it to
 * onLaunchTaskSucceeded of its SpringAnimationUtils; a value of another type throws
 * ClassCastException.
 */
package com.miui.home.recents.util;

import com.miui.home.recents.views.TaskViewThumbnail;

import java.util.function.Consumer;

public final class SpringLaunchTaskSucceededConsumer implements Consumer {
  private final SpringAnimationUtils utils;
  
  public SpringLaunchTaskSucceededConsumer(SpringAnimationUtils paramSpringAnimationUtils) {
    this.utils = paramSpringAnimationUtils;
  }
  
  @Override
  public final void accept(Object paramObject) {
    this.utils.onLaunchTaskSucceeded((TaskViewThumbnail)paramObject);
  }
}

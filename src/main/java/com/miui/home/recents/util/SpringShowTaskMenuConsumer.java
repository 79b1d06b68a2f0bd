/*
 * Consumer that casts each accepted object to TaskViewThumbnail and passes it to onShowTaskMenu of
 * its SpringAnimationUtils; a value of another type throws ClassCastException.
 */
package com.miui.home.recents.util;

import com.miui.home.recents.views.TaskViewThumbnail;

import java.util.function.Consumer;

public final class SpringShowTaskMenuConsumer implements Consumer {
  private final SpringAnimationUtils utils;
  
  public SpringShowTaskMenuConsumer(SpringAnimationUtils paramSpringAnimationUtils) {
    this.utils = paramSpringAnimationUtils;
  }
  
  @Override
  public final void accept(Object paramObject) {
    this.utils.onShowTaskMenu((TaskViewThumbnail)paramObject);
  }
}

package com.miui.home.recents;

import com.miui.home.recents.views.RecentsView;

/**
 * Animates the recents screen where no gesture drives it (recents brought up by a command):
 * it fades in or out by itself.
 */
public class FallbackActivityControllerHelper {
    public FallbackActivityControllerHelper$1 prepareRecentsUI(RecentsView recentsView) {
        return new FallbackActivityControllerHelper$1(this, recentsView);
    }
}

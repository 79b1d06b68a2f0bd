// Stand-in for the feed app's (com.miui.newhome) NewHomeState: whether its feed view is shown.
package com.miui.newhome.view.gestureview;

public enum NewHomeState {
    SHOW,
    HIDE
}

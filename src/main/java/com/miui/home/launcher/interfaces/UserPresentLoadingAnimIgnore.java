package com.miui.home.launcher.interfaces;

/** A view the unlock loading animation hides and shows but does not wait for. */
public interface UserPresentLoadingAnimIgnore {
    boolean needIgnore();
}

package com.miui.launcher.sosc.interfaces;

import com.miui.launcher.sosc.module.SoscEvent;

/** A view told of split-screen (sosc) state changes; it may take an event before others do. */
public interface SoscingView {
    void onSoscEvent(SoscEvent soscEvent, SoscEvent lastSoscEvent);

    boolean onInterceptSoscEvent(SoscEvent soscEvent, SoscEvent lastSoscEvent);
}

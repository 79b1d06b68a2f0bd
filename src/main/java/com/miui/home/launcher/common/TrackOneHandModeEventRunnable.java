/*
 * Captures a String and a Map so that OneTrackInterfaceUtils._lambda$trackOneHandModeEvent$3 can
 * receive both later, when this Runnable is run.
 */
package com.miui.home.launcher.common;

import java.util.Map;

public final class TrackOneHandModeEventRunnable implements Runnable {
    private final String str;
    private final Map map;

    public TrackOneHandModeEventRunnable(String str, Map map) {
        this.str = str;
        this.map = map;
    }

    @Override
    public final void run() {
        OneTrackInterfaceUtils._lambda$trackOneHandModeEvent$3(this.str, this.map);
    }
}

/*
 * Captures a String and a Map so that OneTrackInterfaceUtils._lambda$trackMiuiWidgetAdvertEvent$2
 * can receive both later, when this Runnable is run.
 */
package com.miui.home.launcher.common;

import java.util.Map;

public final class TrackMiuiWidgetAdvertEventRunnable implements Runnable {
    private final String str;
    /**
     * The map reference is stored as given, so changes made to that map before run are seen by the
     * call.
     */
    private final Map map;

    public TrackMiuiWidgetAdvertEventRunnable(String str, Map map) {
        this.str = str;
        this.map = map;
    }

    @Override
    public final void run() {
        OneTrackInterfaceUtils._lambda$trackMiuiWidgetAdvertEvent$2(this.str, this.map);
    }
}

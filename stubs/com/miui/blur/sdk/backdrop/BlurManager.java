// Stand-in for the vendor blur library's BlurManager (served by no registry): whether the platform
// blurs window backgrounds (the surface-flinger property) and whether vendor backdrop sampling is
// there (not on this host), and the handler sampling callbacks run on.
package com.miui.blur.sdk.backdrop;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemProperties;

public class BlurManager {
    public static final boolean GOOGLE_BACKGROUND_BLUR_SUPPORTED =
            SystemProperties.getBoolean("ro.surface_flinger.supports_background_blur", false);
    public static final boolean BACKDROP_SAMPLING_ENABLED = false;

    static final Handler sHandler;

    static {
        HandlerThread thread = new HandlerThread("BlurManager");
        thread.start();
        sHandler = new Handler(thread.getLooper());
    }
}

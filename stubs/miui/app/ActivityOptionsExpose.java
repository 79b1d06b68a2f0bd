// Stand-in for the vendor framework's miui.app.ActivityOptionsExpose: reaches ActivityOptions
// members the SDK hides. The windowing mode is handed on to the framework's own setter.
package miui.app;

import android.app.ActivityOptions;

public class ActivityOptionsExpose {
    private final ActivityOptions mOptions;

    private ActivityOptionsExpose(ActivityOptions options) {
        this.mOptions = options;
    }

    public static ActivityOptionsExpose box(ActivityOptions options) {
        return new ActivityOptionsExpose(options);
    }

    public void setLaunchWindowingMode(int windowingMode) {
        if (this.mOptions != null) {
            this.mOptions.setLaunchWindowingMode(windowingMode);
        }
    }
}

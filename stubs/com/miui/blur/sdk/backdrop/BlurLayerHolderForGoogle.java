// Stand-in for the vendor blur library's layer holder for platform blur (served by no registry):
// the blur itself is the platform's BackgroundBlurDrawable; the holder only keeps whether it is on.
package com.miui.blur.sdk.backdrop;

import android.graphics.Canvas;
import android.view.View;

class BlurLayerHolderForGoogle {
    private boolean mEnabled;

    void setEnable(boolean enabled) {
        mEnabled = enabled;
    }

    void draw(Canvas canvas, View view, float cornerRadius) {
    }
}

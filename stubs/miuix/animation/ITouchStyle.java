// Stand-in for the miuix animation engine's touch feedback (see Folme): it keeps the press scale
// and tint and applies the scale while the handled view is pressed.
package miuix.animation;

import android.view.View;

import miuix.animation.base.AnimConfig;

public interface ITouchStyle {
    ITouchStyle setScale(float scale, TouchType... types);

    ITouchStyle setBackgroundColor(int color);

    void handleTouchOf(View view, AnimConfig... configs);

    enum TouchType {
        UP, DOWN
    }
}

/*
 * One-shot layout listener that, after the next layout of the view it is attached to, sets all
 * three radio buttons of the preference to the width from getItemWidth(v).
 */
package com.miui.home.settings.preference;

import android.view.View;
import android.view.ViewGroup;

class DesktopModePreference$1 implements View.OnLayoutChangeListener {
    final DesktopModePreference this$0;

    DesktopModePreference$1(DesktopModePreference this$0) {
        this.this$0 = this$0;
    }

    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removed first so the width is applied only once, not on every later layout.
        v.removeOnLayoutChangeListener(this);
        // The same params object is then shared by all three buttons.
        ViewGroup.LayoutParams params = this.this$0.mRadioButton1.getLayoutParams();
        params.width = this.this$0.getItemWidth(v);
        this.this$0.mRadioButton1.setLayoutParams(params);
        this.this$0.mRadioButton2.setLayoutParams(params);
        this.this$0.mRadioButton3.setLayoutParams(params);
    }
}

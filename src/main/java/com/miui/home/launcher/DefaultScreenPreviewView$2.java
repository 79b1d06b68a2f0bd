/*
 * Handles clicks on preview borders. It reads the border's Long id tag, announces the screen,
 * switches the current screen, records the id as the default both on the _access$000 object and in
 * DeviceConfig, then calls _access$100. Clicks on other views are ignored.
 */
package com.miui.home.launcher;

import android.view.View;

import com.miui.home.launcher.common.Utilities;

class DefaultScreenPreviewView$2 implements View.OnClickListener {
    final DefaultScreenPreviewView defaultScreenPreviewView;

    DefaultScreenPreviewView$2(DefaultScreenPreviewView defaultScreenPreviewView) {
        this.defaultScreenPreviewView = defaultScreenPreviewView;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof DefaultScreenPreviewBorder) {
            Long id = (Long) view.getTag();
            Utilities.announceForAccessibility(new DefaultScreenPreviewView$2$1(this, DefaultScreenPreviewView._access$000(this.defaultScreenPreviewView).getScreenIndexById(id.longValue())));
            // On a folded large screen an even id moves to the screen before it, so id 4 shows
            // screen 3, while the saved default stays 4.
            if (Application.getInstance().isInFoldLargeScreen() && id.longValue() % 2 == 0) {
                DefaultScreenPreviewView._access$000(this.defaultScreenPreviewView).setCurrentScreenById(id.longValue() - 1);
            } else {
                DefaultScreenPreviewView._access$000(this.defaultScreenPreviewView).setCurrentScreenById(id.longValue());
            }
            DefaultScreenPreviewView._access$000(this.defaultScreenPreviewView).setDefaultScreenId(id.longValue());
            DeviceConfig.saveCurrentDefaultScreenId(id.longValue());
            DefaultScreenPreviewView._access$100(this.defaultScreenPreviewView);
        }
    }
}

/*
 * Done button of the edit-mode top menu. On inflation it sets its normal and highlighted images
 * and installs a shared click listener. The static handler switches the launcher to editing state
 * 7 with a finish-button reason and records the click for analytics.
 */
package com.miui.home.launcher.multiselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miui.home.R;
import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.EditStateChangeReason;
import com.miui.home.launcher.Launcher;

public class FinishContainer extends TopMenuContainer {

    public FinishContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setImageResource(R.drawable.warm_control_edit_mode_top_menu_done_normal, R.drawable.warm_control_edit_mode_top_menu_done_highlight);
        setOnClickListener(FinishContainerOnClickListener.INSTANCE);
    }

    static void onFinishInflateClick(View v) {
        Launcher launcher = Application.getLauncher();
        // With no launcher, the click changes no state and records no event.
        if (launcher == null) {
            return;
        }
        launcher.setEditingState(7,
                null,
                new EditStateChangeReason("event_finish_button"));
        AnalyticalDataCollector.trackEditModeTopMenuClickEvent("finish");
    }
}

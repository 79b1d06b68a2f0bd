/*
 * Supplies the edge effect that opens the launcher's search on a swipe. It fixes the icon drawable
 * and colour, and re-reads the colour when dark mode changes. It is offered only while the search
 * bar is hidden. On open it starts search with a swipe_mode extra that tells a top pull from a
 * bottom one.
 */
package com.miui.home.launcher.search;

import android.content.Context;
import android.os.Bundle;

import com.miui.home.R;
import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;

public class GoogleSearchEdgeEffect extends SearchEdgeEffect {

    GoogleSearchEdgeEffect(Context context, Position position, int width, int height) {
        super(context, position, width, height);
        setIconColor(context.getColor(R.color.pull_down_assistant_icon));
    }

    @Override
    int getDrawableResource() {
        return R.drawable.ic_assistant;
    }

    @Override
    void open() {
        // Does nothing when no launcher instance is available, so no search starts and nothing is
        // tracked.
        Launcher launcher = Application.getLauncher();
        if (launcher != null) {
            // A TOP effect reports a downward swipe; any other position reports an upward one.
            String feedback = getPosition() == Position.TOP
                    ? "home_swipe_down"
                    : "home_swipe_up";
            Bundle bundle = new Bundle();
            bundle.putString("swipe_mode", feedback);
            launcher.startSearch(null, false, bundle, true);
            launcher.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            AnalyticalDataCollector.trackVerticalGesture(true);
        }
    }

    @Override
    public void onDarkModeChanged(boolean darkMode) {
        super.onDarkModeChanged(darkMode);
        // Re-reads the colour after the base handling so the icon follows the current resources.
        setIconColor(Application.getInstance().getResources().getColor(R.color.pull_down_assistant_icon));
    }

    @Override
    boolean canShowEffect() {
        Launcher launcher = Application.getLauncher();
        // With no launcher the effect is allowed; otherwise it is suppressed whenever the search
        // bar is already on screen.
        return launcher == null || !launcher.getSearchBar().isShown();

    }
}

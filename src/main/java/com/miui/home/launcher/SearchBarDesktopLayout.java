/*
 * Opens the global search on a click: the listener is set after inflation, and the click method
 * sends the search intent to the provider package through the launcher, then records the click.
 */
package com.miui.home.launcher;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The home screen's search bar body: a click opens the global search of the search bar's
 * provider app (DeviceConfig.getSearchBarProvider).
 */
public class SearchBarDesktopLayout extends FrameLayout {
    public SearchBarDesktopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(new SearchBarDesktopClickListener(this));
    }

    public void _lambda$onFinishInflate$0$SearchBarDesktopLayout(View view) {
        Launcher launcher = Application.getLauncher();
        // Without a launcher nothing is started or recorded.
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH);
        intent.setPackage(DeviceConfig.getSearchBarProvider(getContext()));
        launcher.startActivity(intent, null, view);
        // Recorded with the workspace's current screen index.
        AnalyticalDataCollector.trackSearchBarClick(launcher.getWorkspace().getCurrentScreenIndex(), 1, "search");
    }
}

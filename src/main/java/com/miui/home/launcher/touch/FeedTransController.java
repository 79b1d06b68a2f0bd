package com.miui.home.launcher.touch;

import android.view.View;

import com.miui.newhome.view.gestureview.NewHomeView;

/**
 * Moves the feed view between home and the feed by a progress: 1 is home (the feed below the
 * screen, hidden), 0 the feed shown in full.
 */
public class FeedTransController {
    private NewHomeView mNewHomeView;

    public void setupViews(NewHomeView newHomeView) {
        mNewHomeView = newHomeView;
    }

    public void setProgress(float progress) {
        if (mNewHomeView == null) {
            return;
        }
        mNewHomeView.setTranslationY(progress * mNewHomeView.getHeight());
        mNewHomeView.setVisibility(progress < 1f ? View.VISIBLE : View.INVISIBLE);
    }
}

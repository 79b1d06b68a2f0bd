// Stand-in for the feed app's (com.miui.newhome) NewHomeView, the feed view the launcher loads by
// name into its HomeFeedContainer: a plain empty view, shown while it is visible on the screen.
package com.miui.newhome.view.gestureview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NewHomeView extends FrameLayout {
    private static NewHomeView sLastView;
    private FeedActionListener mFeedActionListener;

    public NewHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sLastView = this;
    }

    /** SHOW while the latest feed view is shown on the screen. */
    public static NewHomeState getNewHomeState() {
        return sLastView != null && sLastView.isShown() ? NewHomeState.SHOW : NewHomeState.HIDE;
    }

    public void setFeedActionListener(FeedActionListener listener) {
        mFeedActionListener = listener;
    }

    /** An app opened from the feed went home (called by name by the host). */
    private void performAppToHome(boolean animate) {
        setVisibility(INVISIBLE);
    }
}

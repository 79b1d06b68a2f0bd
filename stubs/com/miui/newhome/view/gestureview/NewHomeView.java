// Stand-in for the feed app's (com.miui.newhome) NewHomeView, the feed view the launcher loads by
// name into its HomeFeedContainer: a plain empty view, shown while it is visible on the screen.
package com.miui.newhome.view.gestureview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NewHomeView extends FrameLayout {
    private static NewHomeView sLastView;

    public NewHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sLastView = this;
    }

    /** SHOW while the latest feed view is shown on the screen. */
    public static NewHomeState getNewHomeState() {
        return sLastView != null && sLastView.isShown() ? NewHomeState.SHOW : NewHomeState.HIDE;
    }

    /** The feed app's own actions are not run here: the listener is not called. */
    public void setFeedActionListener(FeedActionListener listener) {
    }

    /** An app opened from the feed went home (called by name by the host). */
    private void performAppToHome(boolean animate) {
        setVisibility(INVISIBLE);
    }
}

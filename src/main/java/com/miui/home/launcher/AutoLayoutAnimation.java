package com.miui.home.launcher;

/**
 * Items move to new cells with an animation when the grid reflows; a view takes part by routing
 * its setFrame here. The reflow animation is not in this build, so the frame is set at once.
 */
public class AutoLayoutAnimation {
    public interface HostView {
        boolean superSetFrame(int left, int top, int right, int bottom);

        boolean isEnableAutoLayoutAnimation();

        boolean getSkipNextAutoLayoutAnimation();

        void setSkipNextAutoLayoutAnimation(boolean skip);

        GhostView getGhostView();

        void setGhostView(GhostView ghostView);
    }

    /** What stands in the old place while the view moves. */
    public interface GhostView {
    }

    public static boolean setFrame(HostView view, int left, int top, int right, int bottom) {
        view.setSkipNextAutoLayoutAnimation(false);
        return view.superSetFrame(left, top, right, bottom);
    }
}

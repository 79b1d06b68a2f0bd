package com.miui.home.launcher;

/**
 * The states the launcher shows: the workspace or the app drawer.
 */
public class LauncherState {
    public static final LauncherState NORMAL = new LauncherState("NORMAL");
    public static final LauncherState ALL_APPS = new LauncherState("ALL_APPS");
    /** The recents overview over the screens. */
    public static final LauncherState OVERVIEW = new LauncherState("OVERVIEW");
    /** The minus-one overlays: the content centre's feed (a swipe up) and the assistant. */
    public static final LauncherState FEED_OVERLAY_STATE = new LauncherState("FEED_OVERLAY", 300);
    /** The in-process feed (HomeFeedContainer) over the screens. */
    public static final LauncherState FEED_STATE = new LauncherState("FEED", 300);
    public static final LauncherState ASSISTANT_OVERLAY_STATE = new LauncherState("ASSISTANT_OVERLAY", 300);
    private final String mName;
    /** How long the launcher's animation into the state takes, in ms. */
    public final int transitionDuration;

    private LauncherState(String name) {
        this(name, 300);
    }

    private LauncherState(String name, int transitionDuration) {
        mName = name;
        this.transitionDuration = transitionDuration;
    }

    @Override
    public String toString() {
        return mName;
    }
}

package com.miui.home.launcher;

/**
 * How a change of the launcher's state is animated: its duration, and whether a gesture plays it
 * (user controlled) rather than it running by itself.
 */
public class LauncherStateManager$AnimationConfig {
    public boolean userControlled;
    public long duration;
}

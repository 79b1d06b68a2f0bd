package com.miui.home.launcher.util;

/**
 * A gesture that switches the launcher's state, playing the state manager's animation by its
 * progress (the overlays' transition controllers).
 */
public interface LauncherStateSwitch {
}

/*
 * Declares no members, so implementations share only the type itself.
 */
package com.miui.home.recents;

public interface ActivityObserverLauncher {
}

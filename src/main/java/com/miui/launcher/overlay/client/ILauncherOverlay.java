package com.miui.launcher.overlay.client;

import android.os.Bundle;
import android.os.IInterface;

/**
 * What a minus-one overlay service offers the launcher's window (in-process binders only): it is
 * told when the window attaches, follows the launcher's scroll into it, opens and closes, and
 * answers calls by name.
 */
public interface ILauncherOverlay extends IInterface {
    String DESCRIPTOR = "com.miui.launcher.overlay.client.ILauncherOverlay";

    void windowAttached(ILauncherOverlayCallback callback);

    void windowDetached();

    void startScroll();

    void onScroll(float progress);

    void endScroll();

    void openOverlay(int flags);

    void closeOverlay(int flags);

    Bundle call(String method, String arg, Bundle extras);
}

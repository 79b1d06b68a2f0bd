package com.mi.globallauncher.poco;

import android.content.Context;

/**
 * The full-screen search guide of the POCO launcher.
 */
public interface IPocoBranchSearchGuideManager {
    boolean needToShowBranchSearchGuideForUsers(Context context);
}

package com.miui.home.launcher.interfaces;

import android.content.Intent;

/**
 * Makes the key that tells two shortcuts apart: equal keys mean the same shortcut.
 */
public interface IUniqueKey {
    String makeUniqueKey(Intent appIntent, String name);
}

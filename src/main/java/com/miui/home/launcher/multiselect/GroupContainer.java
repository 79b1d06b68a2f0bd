package com.miui.home.launcher.multiselect;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The edit-mode top-menu button that gathers the checked icons.
 */
public class GroupContainer extends TopMenuContainer {
    public GroupContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

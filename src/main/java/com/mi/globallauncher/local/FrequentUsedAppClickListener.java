package com.mi.globallauncher.local;

import android.view.View;

/**
 * Told when one of the search mask's often used apps is tapped or long pressed; the view's tag is
 * the app's item.
 */
public interface FrequentUsedAppClickListener {
    void onAppClick(View view);

    void onAppLongClick(View view);
}

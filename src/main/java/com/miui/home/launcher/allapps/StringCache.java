package com.miui.home.launcher.allapps;

import android.content.Context;

import com.miui.home.R;

/**
 * The drawer's texts of the personal and work tabs and of the work footer, read again on each
 * load so a language change shows.
 */
public class StringCache {
    public String allAppsPersonalTab;
    public String allAppsWorkTab;
    public String workProfilePauseButton;
    public String workProfilePausedTitle;
    public String workProfilePausedDescription;
    public String workProfileEnableButton;

    public void loadStrings(Context context) {
        allAppsPersonalTab = context.getString(R.string.all_apps_personal_tab);
        allAppsWorkTab = context.getString(R.string.all_apps_work_tab);
        workProfilePauseButton = context.getString(R.string.work_profile_pause_button);
        workProfilePausedTitle = context.getString(R.string.work_profile_paused_title);
        workProfilePausedDescription = context.getString(R.string.work_profile_paused_description);
        workProfileEnableButton = context.getString(R.string.work_profile_enable_button);
    }
}

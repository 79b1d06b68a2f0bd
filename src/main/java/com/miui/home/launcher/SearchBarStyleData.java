package com.miui.home.launcher;

/**
 * The style of the home screen search bar, and the experiment group it was picked for.
 */
public class SearchBarStyleData {
    private static final SearchBarStyleData sInstance = new SearchBarStyleData();
    private String mExpId = "";

    public static SearchBarStyleData getInstance() {
        return sInstance;
    }

    public String getExpId() {
        return mExpId;
    }
}

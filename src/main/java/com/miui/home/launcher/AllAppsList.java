package com.miui.home.launcher;

import java.util.ArrayList;
import java.util.List;

/** The apps the model has loaded. */
public class AllAppsList {
    private final ArrayList<AppInfo> mData = new ArrayList<>();

    public void add(AppInfo info) {
        mData.add(info);
    }

    public void clear() {
        mData.clear();
    }

    public List<AppInfo> getAllAppsList() {
        return mData;
    }
}

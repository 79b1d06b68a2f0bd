package com.miui.privacy.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preference store opened through the given context (the launcher's own store opens
 * through the launcher application).
 */
public class BaseSharePreference extends com.miui.home.launcher.common.BaseSharePreference {
    private final Context mContext;
    private final String mName;

    public BaseSharePreference(String name, Context context) {
        super(name);
        mName = name;
        mContext = context;
    }

    @Override
    protected SharedPreferences getPreferences() {
        return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    public boolean containKey(String key) {
        return contains(key);
    }
}

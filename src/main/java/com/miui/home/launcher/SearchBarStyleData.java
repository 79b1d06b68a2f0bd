package com.miui.home.launcher;

import android.text.TextUtils;

import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.common.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The style of the home screen search bar, as the search provider last sent it (kept in the
 * preferences as JSON).
 */
public class SearchBarStyleData {
    private static final SearchBarStyleData sInstance = new SearchBarStyleData();

    public static SearchBarStyleData getInstance() {
        return sInstance;
    }

    private volatile String mStyle = "";

    /** Loads the style on the background thread: the provider's data, else the cloud's. */
    public void initData() {
        BackgroundThread.post(new SearchBarStyleDataInitRunnable(this));
    }

    public void _lambda$initData$0$SearchBarStyleData() {
        String data = PreferenceUtils.getInstance().getSearchBarData();
        if (TextUtils.isEmpty(data)) {
            data = PreferenceUtils.getInstance().getSearchBarDataFromCloud();
        }
        mStyle = data;
    }

    /** The experiment the loaded style belongs to ("expId" of the data), "" without one. */
    public String getExpId() {
        String data = mStyle;
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            return new JSONObject(data).optString("expId", "");
        } catch (JSONException e) {
            return "";
        }
    }
}

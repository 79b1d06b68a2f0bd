package com.miui.home.launcher;

import android.text.TextUtils;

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

    /** The experiment the style belongs to ("expId" of the data), "" without one. */
    public String getExpId() {
        String data = PreferenceUtils.getInstance().getSearchBarData();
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

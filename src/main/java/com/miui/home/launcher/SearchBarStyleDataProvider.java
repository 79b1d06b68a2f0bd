package com.miui.home.launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.miui.home.launcher.common.PreferenceUtils;

/**
 * Where the search provider app hands the home search bar its style: call("update_search_bar_data",
 * json) keeps the JSON (with the time it came) and loads it again for the bar. It holds no rows.
 */
public class SearchBarStyleDataProvider extends ContentProvider {
    public static final String METHOD_UPDATE = "update_search_bar_data";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (METHOD_UPDATE.equals(method) && arg != null) {
            PreferenceUtils.getInstance().setSearchBarData(arg);
            PreferenceUtils.getInstance().setSearchBarDataUpdateTime(System.currentTimeMillis());
            new Handler(Looper.getMainLooper()).post(new SearchBarStyleDataProviderRunnable(this));
        }
        return null;
    }

    /** On the main thread: the new style is loaded and the bar shown or hidden again. */
    public void _lambda$call$0$SearchBarStyleDataProvider() {
        SearchBarStyleData.getInstance().initData();
        Launcher launcher = Application.getLauncher();
        if (launcher != null && launcher.getSearchBar() != null) {
            launcher.getSearchBar().tryUpdate();
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

package com.miui.home.launcher.allapps.category.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.allapps.AlphabeticalAppsList;

/**
 * A page of the drawer whose list exists from the page's creation, so the page can set its filter
 * before its view is made; a tap on an icon opens the app.
 */
public class DrawerAppsListFragment extends AppsListFragment implements View.OnClickListener {
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mLauncher = (Launcher) context;
        mAppsList = new AlphabeticalAppsList(mLauncher, mLauncher.getAllAppsStore(), Math.max(1, DeviceConfig.getCellCountXDrawerMode()));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        mLauncher.onClick(view);
    }
}

package com.miui.home.settings;

import android.os.Bundle;

import com.miui.home.launcher.Application;

import miuix.appcompat.app.AppCompatActivity;

/**
 * The launcher's settings screen: shows MiuiHomeSettings. The Application knows it while it runs,
 * so the Launcher can tell it when the display turns.
 */
public class MiuiHomeSettingActivity extends AppCompatActivity {
    private MiuiHomeSettings mSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.getInstance().setMiuiHomeSettingActivity(this);
        mSettings = (MiuiHomeSettings) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (mSettings == null) {
            mSettings = new MiuiHomeSettings();
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mSettings).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        Application.getInstance().clearMiuiHomeSettingActivity(this);
        super.onDestroy();
    }

    public MiuiHomeSettings getSettings() {
        return mSettings;
    }

    /** The display turned to landscape: the screen lays itself out again. */
    public void onOrientationChanged() {
        if (mSettings != null && mSettings.getListView() != null) {
            mSettings.getListView().requestLayout();
        }
    }
}

package com.miui.home.launcher;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.miui.home.R;

/**
 * The home screen activity. It shows the workspace, the row of home screens, and registers itself
 * with the Application while it runs.
 */
public class Launcher extends FragmentActivity {
    private static final int DEFAULT_SCREEN_COUNT = 2;

    Workspace mWorkspace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.getLauncherApplication(this).setLauncher(this);
        setContentView(R.layout.launcher);
        mWorkspace = findViewById(R.id.workspace);
        for (int i = 0; i < DEFAULT_SCREEN_COUNT; i++) {
            mWorkspace.insertNewScreen(i + 1, 4, 6);
        }
    }

    @Override
    protected void onDestroy() {
        Application.getLauncherApplication(this).clearLauncher(this);
        super.onDestroy();
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }
}

package com.miui.home.launcher;

import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miui.home.R;
import com.miui.home.launcher.common.Utilities;

/**
 * The launcher's menu (the menu key on the home screen): its entry turns the icons' titles off or on
 * (no-word mode); the setting's observer then switches the layout.
 */
public class LauncherMenu {
    private final Launcher mLauncher;
    private final PopupWindow mWindow;

    public LauncherMenu(Launcher launcher) {
        mLauncher = launcher;
        TextView noWord = new TextView(launcher);
        noWord.setText(R.string.launcher_menu_no_word);
        initNoWordSetting(noWord);
        mWindow = new PopupWindow(noWord, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    private void initNoWordSetting(View noWord) {
        noWord.setOnTouchListener(new LauncherMenuTouchListener(this));
    }

    /** A tap (the finger lifted) flips no-word mode and closes the menu. */
    public boolean _lambda$initNoWordSetting$1$LauncherMenu(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Settings.System.putInt(mLauncher.getContentResolver(), "miui_home_no_word_model", Utilities.isNoWordModel() ? 0 : 1);
            dismiss();
        }
        return true;
    }

    public void show() {
        mWindow.showAtLocation(mLauncher.getDragLayer(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    public boolean isShowing() {
        return mWindow.isShowing();
    }
}

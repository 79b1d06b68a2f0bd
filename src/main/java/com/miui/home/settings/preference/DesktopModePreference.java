package com.miui.home.settings.preference;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.allapps.DrawerMode;
import com.miui.home.launcher.allapps.LauncherMode;
import com.miui.home.launcher.allapps.LauncherModeController;
import com.miui.home.launcher.common.PreferenceUtils;

/**
 * The launcher's mode as three radio buttons side by side, in LauncherModeController's order:
 * every app on the home screens, the app drawer, the elderly mode. A choice is stored and the
 * launcher reloads in it.
 */
public class DesktopModePreference extends Preference implements RadioGroup.OnCheckedChangeListener {
    RadioButton mRadioButton1;
    RadioButton mRadioButton2;
    RadioButton mRadioButton3;

    public DesktopModePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.desktop_mode_preference);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        RadioGroup group = (RadioGroup) holder.findViewById(R.id.desktop_mode_group);
        mRadioButton1 = (RadioButton) group.getChildAt(0);
        mRadioButton2 = (RadioButton) group.getChildAt(1);
        mRadioButton3 = (RadioButton) group.getChildAt(2);
        group.setOnCheckedChangeListener(null);
        group.check(group.getChildAt(LauncherModeController.getAllModes().indexOf(LauncherModeController.getCurrentMode())).getId());
        group.setOnCheckedChangeListener(this);
        // The three buttons share the row's width once it is laid out.
        group.addOnLayoutChangeListener(new DesktopModePreference$1(this));
    }

    int getItemWidth(View v) {
        return (v.getWidth() - v.getPaddingStart() - v.getPaddingEnd()) / 3;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        LauncherMode mode = LauncherModeController.getAllModes().get(group.indexOfChild(group.findViewById(checkedId)));
        boolean elderly = LauncherModeController.isElderlyManMode(mode);
        if (!elderly) {
            PreferenceUtils.getInstance().setDrawerModeEnable(mode instanceof DrawerMode);
        }
        ContentResolver resolver = getContext().getContentResolver();
        if (elderly != (Settings.System.getInt(resolver, "elderly_mode", 0) == 1)) {
            // The launcher observes this setting and reloads by itself.
            Settings.System.putInt(resolver, "elderly_mode", elderly ? 1 : 0);
        } else if (Application.getLauncher() != null) {
            Application.getLauncher().forceReload();
        }
    }
}

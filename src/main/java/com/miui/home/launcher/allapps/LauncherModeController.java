package com.miui.home.launcher.allapps;

import android.provider.Settings;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.compat.LauncherCellCount;

import java.util.Arrays;
import java.util.List;

/**
 * Chooses the launcher mode in force: the elderly mode when the system's elderly setting is on,
 * else the drawer mode when the user turned the drawer on, else the desktop mode. The choice is
 * cached until enableAndResetCache.
 */
public class LauncherModeController {
    private static final LauncherMode DESKTOP = new DesktopMode();
    private static final LauncherMode DRAWER = new DrawerMode();
    private static final LauncherMode ELDERLY_MAN = new ElderlyManMode();
    private static volatile LauncherMode sCurrentMode;

    public static LauncherMode getCurrentMode() {
        LauncherMode mode = sCurrentMode;
        if (mode == null) {
            mode = readMode();
            sCurrentMode = mode;
        }
        return mode;
    }

    private static LauncherMode readMode() {
        Application app = Application.getInstance();
        if (app != null && Settings.System.getInt(app.getContentResolver(), "elderly_mode", 0) == 1) {
            return ELDERLY_MAN;
        }
        if (app != null && PreferenceUtils.getInstance().isDrawerModeEnable()) {
            return DRAWER;
        }
        return DESKTOP;
    }

    /** Reads the mode again; true when it changed. */
    public static boolean enableAndResetCache() {
        LauncherMode old = sCurrentMode;
        sCurrentMode = readMode();
        return old != null && old != sCurrentMode;
    }

    public static List<LauncherMode> getAllModes() {
        return Arrays.asList(DESKTOP, DRAWER, ELDERLY_MAN);
    }

    public static LauncherCellCount getCurrentLauncherCellCountInstance() {
        return getCurrentMode().getLauncherCellCountInstance();
    }

    public static boolean isElderlyManMode() {
        return isElderlyManMode(getCurrentMode());
    }

    public static boolean isElderlyManMode(LauncherMode mode) {
        return mode instanceof ElderlyManMode;
    }

    public static boolean isDrawerMode() {
        return getCurrentMode() instanceof DrawerMode;
    }

    public static boolean isDesktopMode() {
        return getCurrentMode() instanceof DesktopMode;
    }
}

package com.miui.home.launcher.util.noword;

/**
 * Whether the launcher is switching into or out of a no-word mode right now.
 */
public class NoWordSettingHelper {
    public static final NoWordSettingHelper INSTANCE = new NoWordSettingHelper();
    private static volatile boolean sSwitchingNoWordModel;

    public static boolean getSwitchingNoWordModel() {
        return sSwitchingNoWordModel;
    }

    public static void setSwitchingNoWordModel(boolean switching) {
        sSwitchingNoWordModel = switching;
    }
}

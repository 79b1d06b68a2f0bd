package com.miui.home.launcher.gadget;

import android.provider.Settings;
import android.text.TextUtils;

import com.miui.home.launcher.Application;

import java.util.TimeZone;

/**
 * The dual clock: with the setting on, a clock shows the home time zone beside the local one
 * while the phone is in another zone.
 */
public class DualClockUtils {
    public static boolean shouldUseDualClock() {
        android.content.ContentResolver resolver = Application.getInstance().getContentResolver();
        if (Settings.System.getInt(resolver, "auto_dual_clock", 0) != 1) {
            return false;
        }
        String residentZone = Settings.System.getString(resolver, "resident_timezone");
        return !TextUtils.isEmpty(residentZone) && TimeZone.getTimeZone(residentZone).getRawOffset() != TimeZone.getDefault().getRawOffset();
    }
}

package com.miui.home.library.compat;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

/**
 * The device's users and profiles, and the serial numbers the launcher stores them under.
 */
public class UserManagerCompat {
    private static UserManagerCompat sInstance;
    private final UserManager mUserManager;

    private UserManagerCompat(Context context) {
        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    public static synchronized UserManagerCompat getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserManagerCompat(context.getApplicationContext());
        }
        return sInstance;
    }

    public long getSerialNumberForUser(UserHandle user) {
        return mUserManager.getSerialNumberForUser(user);
    }

    public UserHandle getUserForSerialNumber(long serialNumber) {
        return mUserManager.getUserForSerialNumber(serialNumber);
    }

    /** Whether a profile of this user (a work profile) is paused. */
    public boolean isAnyProfileQuietModeEnabled() {
        for (UserHandle profile : mUserManager.getUserProfiles()) {
            if (!android.os.Process.myUserHandle().equals(profile) && mUserManager.isQuietModeEnabled(profile)) {
                return true;
            }
        }
        return false;
    }
}

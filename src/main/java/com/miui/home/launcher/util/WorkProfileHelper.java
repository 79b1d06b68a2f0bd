package com.miui.home.launcher.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import com.miui.home.R;
import com.miui.home.launcher.common.BaseSharePreference;

import java.util.function.Consumer;

/**
 * The work profile: whether the user has one, and the tip that points the drawer's user at the
 * work apps the first time.
 */
public class WorkProfileHelper {
    private static final BaseSharePreference sPrefs = new BaseSharePreference("work_profile");
    private static Consumer<Void> sOnNext;

    public static boolean hasWorkProfile(Context context) {
        UserManager userManager = context.getSystemService(UserManager.class);
        for (UserHandle user : userManager.getUserProfiles()) {
            if (!Process.myUserHandle().equals(user)) {
                return true;
            }
        }
        return false;
    }

    /** Work apps first: the user chose to see the work profile rather than the categories. */
    public static boolean isPreferWorkProfile() {
        return sPrefs.getBoolean("prefer_work_profile", false);
    }

    /** Shows the tip once while a work profile exists; its button runs onNext. */
    public static void showWorkProfileTipsOnDrawer(Context context, Consumer<Void> onNext) {
        if (!hasWorkProfile(context) || sPrefs.getBoolean("work_profile_tips_shown", false)) {
            return;
        }
        sPrefs.putBoolean("work_profile_tips_shown", true);
        sOnNext = onNext;
        new AlertDialog.Builder(context)
                .setMessage(R.string.work_profile_drawer_tips)
                .setPositiveButton(R.string.work_profile_drawer_tips_next, _$$Lambda$WorkProfileHelper$C3cN0gUl7acBK8QtSu2ijGA4K_0.INSTANCE)
                .show();
    }

    static void showNextLambda(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (sOnNext != null) {
            sOnNext.accept(null);
            sOnNext = null;
        }
    }
}

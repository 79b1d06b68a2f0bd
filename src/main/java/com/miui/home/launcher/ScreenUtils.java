package com.miui.home.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.miui.home.launcher.common.ResultRunnable;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

/**
 * Helpers about screens: the "XxY" cell size strings and installed packages.
 */
public class ScreenUtils {
    /**
     * Reads "4x6" into cells as {4, 6}; false (cells untouched) when the text is not two positive
     * numbers joined by "x".
     */
    public static boolean parseCellsSize(String text, int[] cells) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String[] parts = text.split("x");
        if (parts.length != 2) {
            return false;
        }
        try {
            int x = Integer.parseInt(parts[0]);
            int y = Integer.parseInt(parts[1]);
            if (x <= 0 || y <= 0) {
                return false;
            }
            cells[0] = x;
            cells[1] = y;
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Checks on a worker thread; the callback runs on the main thread with the answer set. */
    public static void asynIsAlreadyInstalled(String packageName, Context context, ResultRunnable<Boolean> callback) {
        AsyncTaskExecutorHelper.execParallel(v -> isAlreadyInstalled(packageName, context), new ScreenUtilsInstalledConsumer(callback), null);
    }

    public static void _lambda$asynIsAlreadyInstalled$1(ResultRunnable resultRunnable, Boolean installed) {
        resultRunnable.setResult(installed);
        resultRunnable.run();
    }

    public static boolean isAlreadyInstalled(String packageName, Context context) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

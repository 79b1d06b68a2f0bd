/*
 * Installs itself as the process-wide default uncaught-exception handler, keeping whatever default
 * existed before as a fallback. For each crash it walks the throwable's cause chain, and if any
 * link is a DeadSystemException, an OutOfMemoryError, or has a message containing one of the
 * listed substrings, it logs the crash through FirebaseCrashUtils and kills the process after a
 * one-second pause. Every other crash is passed to the previous handler.
 */
package com.miui.privacy.firebase;

import android.os.DeadSystemException;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;

public class MiuiUnCaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "MiuiUnCaughtExceptionHandler";
    private final ArrayList<String> unCaughtExceptionList = new ArrayList<>();
    private Thread.UncaughtExceptionHandler mOriginalUncaughtExceptionHandler;

    public MiuiUnCaughtExceptionHandler() {
        // Must be read before the next line replaces it; swapping the two would store this handler
        // as its own fallback and make it call itself without end.
        mOriginalUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        initUnCaughtException();
    }

    private void exitApp() {
        // Leaves one second between the log call made just before and the kill, so work started by
        // that call has that long to run.
        SystemClock.sleep(1000);
        Process.killProcess(Process.myPid());
        System.exit(1);
    }

    private void initUnCaughtException() {
        unCaughtExceptionList.add("android:layout/decor_caption: width and height must be > 0");
        unCaughtExceptionList.add("android.os.DeadSystemException");
    }

    private boolean isFilterCause(Throwable throwable) {
        String message = throwable.getMessage();
        if (throwable instanceof DeadSystemException) {
            Log.i(TAG, "DeadSystemException return true");
            return true;
        }
        if (throwable instanceof OutOfMemoryError) {
            Log.i(TAG, "OutOfMemoryError return true");
            return true;
        }
        // Matches substrings of this link's own message only, and a null message never matches;
        // e.g. a message "wrapped: android.os.DeadSystemException" matches the second entry even
        // though the type checks above failed.
        for (String str : unCaughtExceptionList) {
            if (isMessageContains(message, str)) {
                Log.e(TAG, "MiuiUnCaughtExceptionHandler + isFilterCause message: " + message);
                return true;
            }
        }
        return false;
    }

    private boolean isLocalHandleThrowable(Throwable ex) {
        // Example: a RuntimeException whose cause is an OutOfMemoryError returns true on the
        // second pass of this loop.
        while (ex != null) {
            if (isFilterCause(ex)) {
                return true;
            }
            ex = ex.getCause();
        }

        return false;
    }

    private boolean isMessageContains(String message, String key) {
        return message != null && message.contains(key);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        if (isLocalHandleThrowable(e)) {
            FirebaseCrashUtils.getInstance().logException(e);
            exitApp();
            return;
        }
        // With no previous handler, a crash that is not filtered gets no further handling from
        // this class.
        if (mOriginalUncaughtExceptionHandler != null) {
            mOriginalUncaughtExceptionHandler.uncaughtException(thread, e);
        }
    }
}

package com.miui.home.launcher.progress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps a progress icon per package in download and hands each update from a store to it on the
 * main thread; remembers which stores report each package, to ask them again.
 */
public class ApplicationProgressProcessor {
    private final Context mContext;
    private final HashMap<String, ArrayList<String>> mServerMap = new HashMap<>();
    private final HashMap<String, ProgressShortcutInfo> mProgressInfos = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ApplicationProgressProcessor(Context context) {
        mContext = context;
    }

    /**
     * Draws the picture of an app in download, as its icon on a screen shows it: the part still
     * to come (above the percent done) shaded.
     */
    public static void drawProgressIcon(Context context, android.graphics.Canvas canvas, android.graphics.Bitmap icon, int percent) {
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(icon, 0, 0, paint);
        if (percent >= 0 && percent < 100) {
            paint.setColor(android.graphics.Color.argb(128, 0, 0, 0));
            canvas.drawRect(0, 0, icon.getWidth(), icon.getHeight() * (100 - percent) / 100f, paint);
        }
    }

    static Context getContext(ApplicationProgressProcessor processor) {
        return processor.mContext;
    }

    static HashMap<String, ArrayList<String>> getServerMap(ApplicationProgressProcessor processor) {
        return processor.mServerMap;
    }

    /** Asks the stores that are not running to send the progress of their packages again. */
    public synchronized void queryAllProgress() {
        if (!mServerMap.isEmpty()) {
            new ApplicationProgressProcessor$2(this, new ArrayList<>(mServerMap.keySet())).execute();
        }
    }

    /** The package's progress icon; null when none is in progress. */
    public synchronized ProgressShortcutInfo getProgressInfo(String packageName) {
        return mProgressInfos.get(packageName);
    }

    /** One store's update of one package: the icon (made on the first update) shows it. */
    public synchronized void updateProgress(ProgressUpdateParams params) {
        ArrayList<String> servers = mServerMap.get(params.getPackageName());
        if (servers == null) {
            servers = new ArrayList<>();
            mServerMap.put(params.getPackageName(), servers);
        }
        if (!params.getServerName().isEmpty() && !servers.contains(params.getServerName())) {
            servers.add(params.getServerName());
        }
        ProgressShortcutInfo info = mProgressInfos.get(params.getPackageName());
        if (info == null) {
            info = new ProgressShortcutInfo(params.getPackageName());
            mProgressInfos.put(params.getPackageName(), info);
        }
        mHandler.post(new ApplicationProgressProcessor$4(this, info, params.getStatus(), params.getTitle(), params.getIconUri()));
    }

    /** The package is installed (or gone): its progress icon leaves the screens. */
    public synchronized void removeProgress(String packageName) {
        ProgressShortcutInfo info = mProgressInfos.remove(packageName);
        mServerMap.remove(packageName);
        com.miui.home.launcher.Launcher launcher = com.miui.home.launcher.Application.getLauncher();
        if (info != null && launcher != null && info.id != -1) {
            launcher.removeShortcutIcon(info, true);
        }
    }
}

package com.miui.home.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.miui.home.settings.MiuiHomeSettingActivity;

/**
 * The launcher's process-wide Application. It keeps what the app holds for its life and the
 * Launcher activity that is running, so that code without a Context of its own can reach both.
 */
public class Application extends android.app.Application {
    private static Application sInstance;
    private Launcher mLauncher;
    private IconCache mIconCache;
    private LauncherModel mModel;
    private MiuiHomeSettingActivity mMiuiHomeSettingActivity;
    private com.miui.home.recents.BaseRecentsImpl mRecentsImpl;

    public static Application getInstance() {
        return sInstance;
    }

    public static Application getLauncherApplication() {
        return sInstance;
    }

    public static Application getLauncherApplication(Context context) {
        return (Application) context.getApplicationContext();
    }

    public static Launcher getLauncher() {
        return sInstance == null ? null : sInstance.mLauncher;
    }

    public static Context getLauncherContext() {
        Launcher launcher = getLauncher();
        return launcher != null ? launcher : sInstance;
    }

    private boolean mInFoldLargeScreen;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mInFoldLargeScreen = isInFoldLargeScreen();
        if (DeviceConfig.isFoldDevice()) {
            firstInitInFoldDevice();
        }
        com.mi.globallauncher.manager.BranchImplement.getInstance().setApplication(this, true);
    }

    /** A fold device that folds or unfolds tells the screen-mode observers. */
    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean inFoldLargeScreen = isInFoldLargeScreen();
        if (inFoldLargeScreen != mInFoldLargeScreen) {
            mInFoldLargeScreen = inFoldLargeScreen;
            com.miui.home.launcher.common.FoldScreenModeObservable.INSTANCE.notifyScreenModeChanged();
        }
    }

    /**
     * On a fold device the display manager reports each change of the default display; a change
     * of its smaller side across 600dp (folded or unfolded) goes to the fold listener.
     */
    private void firstInitInFoldDevice() {
        com.miui.launcher.common.FoldDisplayChangeListener listener = new ApplicationFoldDisplayListener(this);
        android.hardware.display.DisplayManager displayManager = getSystemService(android.hardware.display.DisplayManager.class);
        displayManager.registerDisplayListener(new android.hardware.display.DisplayManager.DisplayListener() {
            private boolean mFolded = !mInFoldLargeScreen;

            @Override
            public void onDisplayChanged(int displayId) {
                android.view.Display display = displayManager.getDisplay(displayId);
                if (displayId != android.view.Display.DEFAULT_DISPLAY || display == null) {
                    return;
                }
                android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
                display.getRealMetrics(metrics);
                boolean folded = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density < 600;
                if (folded != mFolded) {
                    mFolded = folded;
                    listener.onDisplayFoldChanged(displayId, folded);
                }
            }

            @Override
            public void onDisplayAdded(int displayId) {
            }

            @Override
            public void onDisplayRemoved(int displayId) {
            }
        }, new Handler(Looper.getMainLooper()));
    }

    /** The display folded or unfolded: the screen-mode observers are told, as on a configuration change. */
    public void _lambda$firstInitInFoldDevice$0$Application(int displayId, boolean folded) {
        if (mInFoldLargeScreen == folded) {
            mInFoldLargeScreen = !folded;
            com.miui.home.launcher.common.FoldScreenModeObservable.INSTANCE.notifyScreenModeChanged();
        }
    }

    /** This app's version code, 0 when the package manager can't tell. */
    public int getCurrentVersion() {
        try {
            return (int) getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public LauncherModel getModel() {
        if (mModel == null) {
            mModel = new LauncherModel(this);
        }
        return mModel;
    }

    public com.miui.home.recents.BaseRecentsImpl getRecentsImpl() {
        if (mRecentsImpl == null) {
            mRecentsImpl = new com.miui.home.recents.BaseRecentsImpl(this);
        }
        return mRecentsImpl;
    }

    public IconCache getIconCache() {
        if (mIconCache == null) {
            mIconCache = new IconCache();
        }
        return mIconCache;
    }

    /** Starts the intent from the launcher on the main thread, as a click on the view would. */
    public void startActivity(Launcher launcher, Intent intent, View view) {
        new Handler(Looper.getMainLooper()).post(new ApplicationStartActivityRunnable(launcher, intent, view));
    }

    public static void _lambda$startActivity$4(Launcher launcher, Intent intent, View view) {
        launcher.startActivity(intent, view == null ? null : view.getTag(), view);
    }

    /** A foldable device unfolded: its screen is at least 600dp at the shorter side. */
    public boolean isInFoldLargeScreen() {
        return DeviceConfig.isFoldDevice() && getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean isInFoldLargeScreenMode() {
        return isInFoldLargeScreen();
    }

    public MiuiHomeSettingActivity getMiuiHomeSettingActivity() {
        return mMiuiHomeSettingActivity;
    }

    public void setMiuiHomeSettingActivity(MiuiHomeSettingActivity activity) {
        mMiuiHomeSettingActivity = activity;
    }

    public void clearMiuiHomeSettingActivity(MiuiHomeSettingActivity activity) {
        if (mMiuiHomeSettingActivity == activity) {
            mMiuiHomeSettingActivity = null;
        }
    }

    void setLauncher(Launcher launcher) {
        mLauncher = launcher;
    }

    void clearLauncher(Launcher launcher) {
        if (mLauncher == launcher) {
            mLauncher = null;
        }
    }
}

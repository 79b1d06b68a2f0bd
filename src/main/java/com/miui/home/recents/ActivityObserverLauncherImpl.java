/*
 * Registers an observer with the vendor activity manager when constructed and keeps it for the
 * object's lifetime. The observer reaches the main-thread handler through getHandler and passes
 * each resumed activity's intent to onActivityResumed. There the recents screen is hidden if an
 * activity from another package resumed while it was showing.
 */
package com.miui.home.recents;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.systemui.shared.recents.system.ActivityManagerWrapper;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.recents.views.RecentsView;

/**
 * Observes, through the vendor activity manager, which activity comes to the front: when another
 * app's activity resumes over the recents screen, the recents screen closes, so home shows again
 * on return.
 */
public class ActivityObserverLauncherImpl implements ActivityObserverLauncher {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ActivityObserverLauncherImpl$1 mObserver = new ActivityObserverLauncherImpl$1(this);

    public ActivityObserverLauncherImpl(Context context) {
        this.mContext = context;
        // Registration happens in the constructor, so creating this object is enough to start
        // observing.
        ActivityManagerWrapper.getInstance().registerActivityObserver(this.mObserver, new Intent());
    }

    /**
     * Static accessor that lets the observer class get this object's main-looper handler.
     */
    static Handler getHandler(ActivityObserverLauncherImpl impl) {
        return impl.mHandler;
    }

    void onActivityResumed(Intent intent) {
        ComponentName component = intent != null ? intent.getComponent() : null;
        // Skips a null intent, an intent without a component, and the launcher's own package, so
        // the launcher's own activities never close recents.
        if (component == null || TextUtils.equals(component.getPackageName(), this.mContext.getPackageName())) {
            return;
        }
        // No launcher or no recents view means there is nothing to hide; recents is hidden only
        // while it is showing.
        Launcher launcher = Application.getLauncher();
        RecentsView recentsView = launcher != null ? launcher.getRecentsView() : null;
        if (recentsView != null && recentsView.isShowing()) {
            recentsView.hideRecents();
        }
    }
}

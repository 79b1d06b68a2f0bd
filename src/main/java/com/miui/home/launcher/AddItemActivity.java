package com.miui.home.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.LauncherApps;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Takes an app's request to pin a widget to the home screen: the widget goes to the first free
 * cells of the current screen and the request is answered with its id.
 */
public class AddItemActivity extends Activity {
    /** Told when the widget was bound and placed, with its options (which carry its id). */
    public interface AddWidgetSuccessCallback {
        void onWidgetAdded(Bundle bundle);
    }

    private LauncherApps.PinItemRequest mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest = getSystemService(LauncherApps.class).getPinItemRequest(getIntent());
        if (mRequest == null || mRequest.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET) {
            finish();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new AddItemActivityOnCreateRunnable(this));
    }

    public void _lambda$onCreate$0$AddItemActivity() {
        Launcher launcher = Application.getLauncher();
        if (launcher == null) {
            Log.d("AddItemActivity", "launcher is not ready");
            finish();
            return;
        }
        setupWidget(launcher);
    }

    private void setupWidget(Launcher launcher) {
        AppWidgetProviderInfo info = mRequest.getAppWidgetProviderInfo(this);
        new InstallWidgetRunnable(launcher, info.provider, -1, 0, 0, null, new AddItemActivityWidgetCallback(this)).run();
        if (!isFinishing()) {
            finish();
        }
    }

    public void _lambda$setupWidget$1$AddItemActivity(Bundle bundle) {
        if (mRequest.isValid()) {
            mRequest.accept(bundle);
        }
        finish();
    }
}

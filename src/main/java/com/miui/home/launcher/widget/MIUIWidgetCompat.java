package com.miui.home.launcher.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetProviderInfo;
import com.miui.home.launcher.MIUIWidgetBasicInfo;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.common.PreferenceUtils;
import com.miui.home.launcher.maml.MaMlWidgetInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The vendor widgets: the MAML widget packages the launcher installs (under files/maml, one file
 * per product) and the features that the minus-one screen (the assistant) offers the launcher.
 */
public class MIUIWidgetCompat {
    private static final String TAG = "MIUIWidgetCompat";
    /** The assistant's widget editor. */
    private static final String EDIT_URI = "miuiwidget://com.miui.personalassistant/edit";
    public static final AssistantWidget sAssistantWidget = new AssistantWidget();

    /** A new MAML widget id: one more than the last one given out, kept in the preferences. */
    public static synchronized int allocMaMlWidgetId() {
        int id = PreferenceUtils.getInt(Application.getInstance(), "pref_key_last_maml_widget_id", 0) + 1;
        PreferenceUtils.getInstance().putIntForce("pref_key_last_maml_widget_id", id);
        return id;
    }

    private static File getMaMlFile(Context context, String productId) {
        return new File(new File(context.getFilesDir(), "maml"), productId + ".mtz");
    }

    /** Copies the widget package at the uri in as the product's package; false when it can't be read. */
    public static boolean installMaMlFromExternal(Context context, Uri uri, String productId, int versionCode) {
        if (uri == null || productId == null) {
            return false;
        }
        File target = getMaMlFile(context, productId);
        target.getParentFile().mkdirs();
        File temp = new File(target.getPath() + ".tmp");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(temp)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            Log.w(TAG, "install " + productId + " v" + versionCode + " from " + uri + " failed", e);
            temp.delete();
            return false;
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            return false;
        }
        return true;
    }

    /**
     * The widget a bundle from the assistant or the picker describes ("widget_type" 19: a MAML
     * widget with its product, version and package file "maml_uri"; else an app widget of the
     * provider "widget_provider"), with its span; null when the provider is not installed. The
     * facts of its app are filled in afterwards on the background thread.
     */
    public static MIUIWidgetBasicInfo createItemInfo(Launcher launcher, Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        MIUIWidgetBasicInfo info;
        if (bundle.getInt("widget_type", -1) == 19) {
            MaMlWidgetInfo maMl = new MaMlWidgetInfo();
            maMl.gadgetId = allocMaMlWidgetId();
            maMl.productId = bundle.getString("productId");
            maMl.pickerID = bundle.getString("pickerId");
            maMl.versionCode = bundle.getInt("versionCode", 0);
            maMl.appPackage = bundle.getString("appPackage");
            maMl.setTitle(bundle.getString("widget_title"));
            String uri = bundle.getString("maml_uri");
            if (uri != null && installMaMlFromExternal(launcher, Uri.parse(uri), maMl.productId, maMl.versionCode)) {
                maMl.resPath = getMaMlResPath(maMl);
            }
            info = maMl;
        } else {
            ComponentName provider = ComponentName.unflattenFromString(String.valueOf(bundle.getString("widget_provider")));
            AppWidgetProviderInfo providerInfo = null;
            for (AppWidgetProviderInfo installed : AppWidgetManager.getInstance(launcher).getInstalledProviders()) {
                if (installed.provider.equals(provider)) {
                    providerInfo = installed;
                }
            }
            if (providerInfo == null) {
                Log.w(TAG, "createItemInfo: provider not installed " + provider);
                return null;
            }
            info = LauncherAppWidgetProviderInfo.fromProviderInfo(launcher, providerInfo);
            info.appPackage = provider.getPackageName();
        }
        info.spanX = bundle.getInt("widget_span_x", info.spanX);
        info.spanY = bundle.getInt("widget_span_y", info.spanY);
        if (info instanceof MaMlWidgetInfo) {
            ((MaMlWidgetInfo) info).configSpanX = info.spanX;
            ((MaMlWidgetInfo) info).configSpanY = info.spanY;
        }
        info.addSource = bundle.getInt("addSource", info.addSource);
        BackgroundThread.post(new MIUIWidgetCompatRunnable(info, launcher));
        return info;
    }

    /** The name, version and install state (1 installed, 0 not) of the widget's app, for the statistics. */
    public static void _lambda$createItemInfo$2(MIUIWidgetBasicInfo info, Launcher launcher) {
        if (info.appPackage == null) {
            return;
        }
        PackageManager pm = launcher.getPackageManager();
        try {
            android.content.pm.PackageInfo packageInfo = pm.getPackageInfo(info.appPackage, 0);
            info.appName = String.valueOf(packageInfo.applicationInfo.loadLabel(pm));
            info.appVersion = packageInfo.getLongVersionCode();
            info.appVersionName = packageInfo.versionName;
            info.status = 1;
        } catch (PackageManager.NameNotFoundException e) {
            info.status = 0;
        }
    }

    /** The file the widget's edited settings go to (files/maml_config/ID.json); null when it can't be made. */
    public static String createConfigPath(Context context, int gadgetId) {
        File dir = new File(context.getFilesDir(), "maml_config");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, gadgetId + ".json").getAbsolutePath();
    }

    /** The link that opens the widget's editor in the assistant, for its config and package. */
    public static String createEditUri(Context context, MaMlWidgetInfo info) {
        return com.miui.maml.widget.edit.MamlutilKt.createLink(info.productId, info.type, info.configPath, info.resPath, true, "home", EDIT_URI, String.valueOf(info.gadgetId));
    }

    /**
     * Takes an old version of a product's package away. Packages are kept one per product and an
     * install replaces the old file, so only a package left under the version's own name goes.
     */
    public static void uninstallMaMl(Context context, String productId, int versionCode) {
        File old = new File(new File(context.getFilesDir(), "maml"), productId + "_" + versionCode + ".mtz");
        if (old.isFile() && !old.delete()) {
            Log.w(TAG, "cannot remove " + old);
        }
    }

    /** Deletes the MAML widget's package when no other widget on the screens uses its product. */
    public static void deleteFiles(MaMlWidgetInfo info, boolean unusedElsewhere) {
        if (unusedElsewhere && info.productId != null && !getMaMlFile(Application.getInstance(), info.productId).delete()) {
            Log.w(TAG, "no package to delete for " + info.productId);
        }
    }

    public static String getMaMlResPath(MaMlWidgetInfo info) {
        return getMaMlFile(Application.getInstance(), info.productId).getAbsolutePath();
    }

    public static class AssistantWidget {
        private static final String PACKAGE = "com.miui.personalassistant";

        /** Reads a flag the assistant declares in its application meta-data. */
        private boolean getMetaFlag(Context context, String name) {
            try {
                Bundle meta = context.getPackageManager().getApplicationInfo(PACKAGE, PackageManager.GET_META_DATA).metaData;
                return meta != null && meta.getBoolean(name, false);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        public boolean isSupportMIUIWidget(Context context) {
            return getMetaFlag(context, "support_miui_widget");
        }

        public boolean isMinusScreen2x1Enabled(Context context) {
            return getMetaFlag(context, "support_minus_screen_2x1");
        }

        /** Whether the user accepted the assistant's terms; its setting says so. */
        public boolean isAssistantCTAAgree(Context context) {
            return android.provider.Settings.System.getInt(context.getContentResolver(), "personal_assistant_cta_agree", 0) == 1;
        }
    }
}

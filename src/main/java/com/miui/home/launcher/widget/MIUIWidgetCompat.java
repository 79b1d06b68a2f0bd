package com.miui.home.launcher.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetInfo;
import com.miui.home.launcher.LauncherSettings;
import com.miui.home.launcher.MIUIWidgetBasicInfo;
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
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "install " + productId + " v" + versionCode + " from " + uri + " failed", e);
            return false;
        }
    }

    public static String getMaMlResPath(MaMlWidgetInfo info) {
        return getMaMlFile(Application.getInstance(), info.productId).getAbsolutePath();
    }

    /**
     * The item of a widget handed over by the assistant: "widget_type" 19 is a MAML widget
     * ("maml_product_id", "maml_version_code", its package at "maml_uri", copied in, and a new
     * widget id), any other an app widget of "widget_provider", bound when it is placed; both take
     * "widget_span_x" x "widget_span_y" cells. Null when the bundle names no widget or the MAML
     * package can't be copied in.
     */
    public static MIUIWidgetBasicInfo createItemInfo(Launcher launcher, Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        MIUIWidgetBasicInfo info;
        if (bundle.getInt("widget_type", -1) == LauncherSettings.Favorites.ITEM_TYPE_MAML) {
            String productId = bundle.getString("maml_product_id");
            int versionCode = bundle.getInt("maml_version_code");
            if (!installMaMlFromExternal(launcher, bundle.getParcelable("maml_uri"), productId, versionCode)) {
                return null;
            }
            MaMlWidgetInfo maMl = new MaMlWidgetInfo();
            maMl.productId = productId;
            maMl.versionCode = versionCode;
            maMl.gadgetId = allocMaMlWidgetId();
            info = maMl;
        } else {
            ComponentName provider = bundle.getParcelable("widget_provider");
            if (provider == null) {
                return null;
            }
            LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(-1);
            widget.providerName = provider;
            widget.packageName = provider.getPackageName();
            info = widget;
        }
        info.spanX = Math.max(1, bundle.getInt("widget_span_x", 1));
        info.spanY = Math.max(1, bundle.getInt("widget_span_y", 1));
        return info;
    }

    /** Deletes the MAML widget's package when no other widget on the screens uses its product. */
    public static void deleteFiles(MaMlWidgetInfo info, boolean unusedElsewhere) {
        if (unusedElsewhere && info.productId != null && !getMaMlFile(Application.getInstance(), info.productId).delete()) {
            Log.w(TAG, "no package to delete for " + info.productId);
        }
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

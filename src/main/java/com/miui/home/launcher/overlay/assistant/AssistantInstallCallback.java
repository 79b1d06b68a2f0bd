package com.miui.home.launcher.overlay.assistant;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherModel;
import com.miui.home.launcher.maml.MaMlWidgetInfo;
import com.miui.home.launcher.widget.MIUIWidgetCompat;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The MAML widgets between the launcher and the assistant: the list of those on the home screens
 * (product, version, size and widget id) that the assistant asks for, and the new packages of
 * products it downloaded ("maml_list": bundles of product_id, dimension and path), copied in over
 * the old ones; the widgets of the product and size (dimension: spanX * 10 + spanY) note where
 * their package came from.
 */
public class AssistantInstallCallback {
    private static final String TAG = "AssistantInstallCallback";

    static void getMaMls(Bundle rs) {
        rs.putString("maml_list", getLauncherMaMls().toString());
    }

    private static JSONArray getLauncherMaMls() {
        JSONArray array = new JSONArray();
        Launcher launcher = Application.getLauncher();
        if (launcher != null) {
            launcher.getMaMlItems().stream().map(AssistantInstallCallback::toJson).forEach(new AssistantInstallCallbackMaMlsConsumer(array));
        }
        return array;
    }

    public static void _lambda$getLauncherMaMls$8(JSONArray array, JSONObject item) {
        array.put(item);
    }

    private static JSONObject toJson(MaMlWidgetInfo info) {
        JSONObject item = new JSONObject();
        try {
            item.put("product_id", info.productId);
            item.put("version_code", info.versionCode);
            item.put("widget_id", info.gadgetId);
            item.put("dimension", info.spanX * 10 + info.spanY);
        } catch (JSONException e) {
            Log.e(TAG, "toJson", e);
        }
        return item;
    }

    static void upgradeMaMls(Bundle extras) {
        ArrayList<Bundle> list = extras == null ? null : extras.getParcelableArrayList("maml_list");
        if (list == null) {
            return;
        }
        for (Bundle maml : list) {
            upgradeMaMl(maml.getString("product_id"), maml.getInt("dimension"), maml.getString("path"), maml.getInt("version_code"));
        }
    }

    /** Copies the product's new package in; its widgets of that size note where it came from. */
    private static void upgradeMaMl(String maml, int dimension, String path, int versionCode) {
        Launcher launcher = Application.getLauncher();
        if (launcher == null || maml == null || path == null) {
            return;
        }
        AsyncTaskExecutorHelper.execParallel(v -> MIUIWidgetCompat.installMaMlFromExternal(launcher, Uri.parse(path), maml, versionCode),
                new AssistantInstallCallbackUpgrade4Consumer(maml, dimension), null);
        launcher.runOnUiThread(() -> launcher.getMaMlItems().stream().filter(info -> maml.equals(info.productId) && info.spanX * 10 + info.spanY == dimension)
                .forEach(new AssistantInstallCallbackUpgrade5Consumer(dimension, maml, path, launcher)));
    }

    public static void _lambda$upgradeMaMl$4(String maml, int dimension, Boolean result) {
        Log.i(TAG, "upgrade " + maml + " (" + dimension + ") installed = " + result);
    }

    public static void _lambda$upgradeMaMl$5(int dimension, String maml, String path, Launcher launcher, MaMlWidgetInfo info) {
        Log.i(TAG, "upgrade " + maml + " (" + dimension + ") from " + path + " for widget " + info.gadgetId);
        info.maMlDownloadUrl = path;
        LauncherModel.updateItemInDatabase(launcher, info);
    }
}

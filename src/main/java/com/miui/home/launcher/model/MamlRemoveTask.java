/*
 * Finds placed MaMl widgets that match an offline request given as JSON and removes them from the
 * launcher. executeDatabase parses the JSON into bean, reads every favorites row of item type 19,
 * and fills removeList with the widgets whose product id, spans and version match. execute must
 * run afterwards, because it reads removeList and bean, binds the removal, and may then send a
 * notification.
 */
package com.miui.home.launcher.model;

import android.database.Cursor;
import android.net.Uri;

import com.mi.google.gson.Gson;
import com.miui.home.launcher.AllAppsList;
import com.miui.home.launcher.AllCategoryList;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.ItemQuery;
import com.miui.home.launcher.LauncherModel;
import com.miui.home.launcher.LauncherSettings;
import com.miui.home.launcher.MiuiHomeLog;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.gadget.MaMlUtil;
import com.miui.home.launcher.maml.MaMlWidgetInfo;
import com.miui.home.launcher.offlinewidget.OfflineMamlBean;

import java.util.ArrayList;
import java.util.List;

public class MamlRemoveTask extends DatabaseUpdateTask {
    private final String TAG = getClass().getSimpleName();
    /**
     * Only executeDatabase fills this list, and it marks each entry with removal way 4 before
     * adding it.
     */
    List<MaMlWidgetInfo> removeList = new ArrayList<>();
    /**
     * Null until executeDatabase parses jsonData. execute reads it only when removeList is
     * non-empty, and that can only happen after a successful parse.
     */
    OfflineMamlBean bean;
    String jsonData;

    public MamlRemoveTask(String json) {
        jsonData = json;
    }

    /**
     * Returns true for condition 2 whatever the list holds. Otherwise it compares versionCode as a
     * decimal string with each entry, so 120 matches "120" but not "0120", and a null or empty
     * list gives false.
     */
    private boolean versionEquals(int condition, int versionCode, List<String> list) {
        //2任意版本
        if (condition == 2) {
            //任意版本都删除
            return true;
        }

        if (list != null) {
            for (String s : list) {
                if ((versionCode + "").equals(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void execute(LauncherModel model, AllAppsList allAppsList) {
        // When no widget matched there is nothing to bind, and the callback that reads bean never
        // runs.
        if (removeList.isEmpty()) return;
        // The notification is sent from the callback of the removal binding, and only when the
        // parsed flag equals 1.
        bindMamlWidgetRemoved(removeList, () -> {
            if (bean.getSendNotification() == 1) {
                MaMlUtil.sendOfflineNotification(jsonData);
            }
        });
    }

    @Override
    public boolean executeDatabase(LauncherModel model, AllAppsList allAppsList, AllCategoryList allCategoryList) {
        // If parsing throws, the method returns false before any query, so removeList is left
        // unchanged.
        try {
            bean = new Gson().fromJson(jsonData, OfflineMamlBean.class);
        } catch (Exception e) {
            MiuiHomeLog.log(TAG, "executeDatabase: Json 解析异常");
            return false;
        }
        final Uri contentUri = LauncherSettings.Favorites.CONTENT_URI;
        final List<Integer> itemTypes = new ArrayList<>();
        itemTypes.add(19);
        Cursor c = null;
        try {
            // The selection keeps only rows whose itemType is 19. If the query throws, the
            // exception is logged and c stays null, and the check below turns that into a false
            // result.
            c = Application.getInstance().getContentResolver().query(contentUri,
                    ItemQuery.COLUMNS, Utilities.createDbSelectionQuery("itemType",
                            itemTypes), null, null, null);
        } catch (Exception e) {
            MiuiHomeLog.log(TAG, "executeDatabase: " + "查询数据库异常: " + e);
        }

        List<MaMlWidgetInfo> allMiniWidgetInfo = new ArrayList<>();

        if (c == null || c.getCount() == 0) {
            if (c != null) c.close();
            MiuiHomeLog.log(TAG, "executeDatabase: 没有查到小部件");
            return false;
        }
        try {
            // Each row is loaded into its own MaMlWidgetInfo before any matching is done, and the
            // finally block closes the cursor even if a load throws.
            while (c.moveToNext()) {
                MaMlWidgetInfo mamlWidgetInfo = new MaMlWidgetInfo();
                mamlWidgetInfo.load(Application.getInstance(), c);
                allMiniWidgetInfo.add(mamlWidgetInfo);
            }
        } finally {
            c.close();
        }
        // A widget qualifies only when its product id, both configured spans and the version test
        // all match the request. For example, a widget with versionCode 5 is taken under type 2
        // whatever the list holds, but under any other type only if the list contains "5".
        for (MaMlWidgetInfo miniWidget : allMiniWidgetInfo) {
            //找出所有要删除的小部件
            if (miniWidget.productId.equals(bean.getProductId())
                    && miniWidget.configSpanX == bean.getSpanX()
                    && miniWidget.configSpanY == bean.getSpanY()
                    && versionEquals(bean.getType(), miniWidget.versionCode, bean.getVersionList())) {
                miniWidget.deleteWidgetWay = 4;
                removeList.add(miniWidget);
            }
        }
        // A true result tells the caller that execute has widgets to remove.
        return !removeList.isEmpty();
    }
}

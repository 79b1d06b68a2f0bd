/*
 * Builds property maps that describe launcher actions, home-screen widgets, settings switches,
 * search-bar states and relay entries, and passes each map to OneTrackInterfaceUtils under a fixed
 * event name. Most methods keep no state: they fill a new HashMap and fire one event. MIUI widget
 * events share one path: getMiuiWidgetInfo fills the layout, source and position fields, then
 * calls getMamlInfo or getAppWidgetInfo, and both of those call getAppInfo for installed-package
 * details. App launches take two steps: trackAppClickEvent stores a map in
 * sLaunchApplicationEvent, and trackHomeComeBackEvent adds return data to that map, sends it and
 * clears it.
 */
package com.miui.home.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mi.mibridge.DeviceLevel;
import com.miui.home.launcher.allapps.LauncherModeController;
import com.miui.home.launcher.common.BackgroundThread;
import com.miui.home.launcher.common.DeviceLevelUtils;
import com.miui.home.launcher.common.OneTrackInterfaceUtils;
import com.miui.home.launcher.maml.MaMlWidgetInfo;
import com.miui.home.settings.LauncherGestureController;
import com.xiaomi.dist.common.DeviceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import miui.os.Build;

import org.json.JSONObject;

/**
 * All members are static, and the two static fields are the only state kept between calls, so
 * callers need no instance.
 */
public class AnalyticalDataCollector {
    private static final String LOG_TAG = "Launcher.AnalyticalDataCollector";
    /**
     * Pending launch map shared by the click and return trackers: null means no launch is waiting.
     * recordLaunchApplicationEvent replaces it, and trackHomeComeBackEvent sends it and then sets
     * it back to null.
     */
    private static Map<String, Object> sLaunchApplicationEvent = null;
    /**
     * Lazily filled cache of the default-source label array, loaded on the first getMiuiWidgetInfo
     * call that reaches it and reused for the rest of the process.
     */
    private static String[] widget_component_default_source;

    /**
     * Version code and name are literals here, not read from the package manager, so they change
     * only when this source changes.
     */
    public static void trackMiuiHomeInfo() {
        Map<String, Object> properties = new HashMap();
        properties.put("version_code", 439148305);
        properties.put("version_name", "RELEASE-4.39.14.8305-08011503");
        OneTrackInterfaceUtils.trackEvent("miui_home_info", properties);
    }

    public static void trackModuleLoad(String module, boolean isSuccess, int errorCode) {
        Map<String, Object> params = new HashMap();
        params.put("module", module);
        params.put("is_success", Boolean.valueOf(isSuccess));
        // error_code is attached only to failures, so errorCode is ignored when isSuccess is true.
        if (!isSuccess) {
            params.put("error_code", Integer.valueOf(errorCode));
        }
        OneTrackInterfaceUtils.trackEvent("event_module_load", params);
    }

    /**
     * The parameter is named intent but is stored unchanged as package_name.
     */
    public static void trackHomeCreated(String intent) {
        Map<String, Object> params = new HashMap();
        params.put("package_name", intent);
        OneTrackInterfaceUtils.trackEvent("home_activity_created", params);
    }

    /**
     * Reports one snapshot event listing every MIUI widget found in the favorites table, with each
     * widget's property map serialized as a JSON string.
     */
    public static void trackMiuiWidgets(Context context) {
        MIUIWidgetUtil.isMIUIWidgetSupport();
        Map<String, Object> prop = new HashMap();
        prop.put("tip", "603.2.1.1.13991");
        prop.put("screen_layout", DeviceConfig.getCellCountX() + "x" + DeviceConfig.getCellCountY());
        // Starts at zero so the event still carries a count when getMiuiWidgets returns null
        // (query failed or nothing matched); it is overwritten below only for a non-empty list.
        prop.put("component_quantity", Integer.valueOf(0));
        prop.put("is_lite", String.valueOf(DeviceLevel.IS_MIUI_LITE_VERSION));
        List<MIUIWidgetBasicInfo> widgets = getMiuiWidgets(context);
        if (widgets != null && widgets.size() > 0) {
            prop.put("component_quantity", Integer.valueOf(widgets.size()));
            List<String> widgetList = new ArrayList();
            for (MIUIWidgetBasicInfo info : widgets) {
                Map<String, Object> props = new HashMap();
                // getMiuiWidgetInfo writes nothing when no Launcher or workspace is available, in
                // which case this entry becomes the JSON text "{}".
                getMiuiWidgetInfo(context, info, props);
                // Each entry is flattened to a JSON string, so component_list is a list of strings
                // rather than nested maps.
                widgetList.add(new JSONObject(props).toString());
            }
            prop.put("component_list", widgetList);
        }
        OneTrackInterfaceUtils.trackMiuiWidgetEvent("added", prop);
    }

    // Loads app widgets and MAML widgets from the favorites table and keeps only MIUI widgets.
    private static List<MIUIWidgetBasicInfo> getMiuiWidgets(Context context) {
        Cursor cursor = null;
        try {
            // The selection binds item types 4 and 19, the two values the loop below handles as
            // app widgets and MAML widgets.
            cursor = context.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, ItemQuery.COLUMNS, "itemType = ? OR itemType = ?", new String[]{String.valueOf(4), String.valueOf(19)}, null);
            // Null rather than an empty list is the no-data result; trackMiuiWidgets checks for
            // both null and size zero.
            if (cursor == null || cursor.getCount() == 0) {
                return null;
            }
            List<MIUIWidgetBasicInfo> widgetInfoList = new ArrayList();
            // Column indexes are looked up by position 8 and 9 of ItemQuery.COLUMNS, so reordering
            // that array would make these read the wrong columns.
            int indexItemType = cursor.getColumnIndex(ItemQuery.COLUMNS[8]);
            int indexAppWidgetId = cursor.getColumnIndex(ItemQuery.COLUMNS[9]);
            while (cursor.moveToNext()) {
                int itemType = cursor.getInt(indexItemType);
                MIUIWidgetBasicInfo info;
                if (itemType == 4) {
                    // Each row gets its own info object, which then loads its remaining fields
                    // from the cursor at its current position.
                    info = new LauncherAppWidgetInfo(cursor.getInt(indexAppWidgetId));
                    ((LauncherAppWidgetInfo) info).load(context, cursor);
                } else if (itemType == 19) {
                    info = new MaMlWidgetInfo();
                    ((MaMlWidgetInfo) info).load(context, cursor);
                } else {
                    // Other item types cannot match the selection, but this keeps info assigned so
                    // the filter below just skips it.
                    info = null;
                }
                // Rows whose loaded info reports isMIUIWidget false are dropped, so the list holds
                // only MIUI widgets.
                if (info != null && info.isMIUIWidget) {
                    widgetInfoList.add(info);
                }
            }
            return widgetInfoList;
        } catch (Exception e) {
            return null;
        } finally {
            // Closing here covers the early null return, the normal return and the exception path
            // alike.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Widgets that are not MIUI widgets, or whose addSource is 1004, send nothing. Add-way and
     * add-source labels are picked from two resource arrays by switch; a value with no case, such
     * as addSource 1005, simply leaves that field out.
     */
    public static void trackInstallMiuiWidget(Context context, MIUIWidgetBasicInfo info) {
        if (info.isMIUIWidget && info.addSource != 1004) {
            Map<String, Object> prop = new HashMap();
            getMiuiWidgetInfo(context, info, prop);
            prop.put("tip", "603.2.1.1.13989");
            // The cases below index up to position 9, so this array must have at least ten
            // entries.
            String[] strings_add_way = context.getResources().getStringArray(2130903083);
            // Several sources share a label: 1000, 1003 and 1007 all map to entry 1, and 1001 and
            // 1002 both map to entry 2.
            switch (info.addSource) {
                case 1000:
                case 1003:
                    prop.put("component_add_way", strings_add_way[1]);
                    break;
                case 1001:
                case 1002:
                    prop.put("component_add_way", strings_add_way[2]);
                    break;
                case 1006:
                    prop.put("component_add_way", strings_add_way[0]);
                    break;
                case 1007:
                    prop.put("component_add_way", strings_add_way[1]);
                    break;
                case 1013:
                    prop.put("component_add_way", strings_add_way[5]);
                    break;
                case 1015:
                    prop.put("component_add_way", strings_add_way[6]);
                    break;
                case 1016:
                    prop.put("component_add_way", strings_add_way[3]);
                    break;
                case 1017:
                    prop.put("component_add_way", strings_add_way[4]);
                    break;
                case 1018:
                    prop.put("component_add_way", strings_add_way[7]);
                    break;
                case 1019:
                    prop.put("component_add_way", strings_add_way[8]);
                    break;
                case 1020:
                    prop.put("component_add_way", strings_add_way[9]);
                    break;
            }
            // pickerTipSource -1 maps to entry 4; this array is also indexed up to position 9, so
            // it needs at least ten entries.
            String[] strings_component_add_source = context.getResources().getStringArray(2130903082);
            switch (info.pickerTipSource) {
                case -1:
                    prop.put("component_add_source", strings_component_add_source[4]);
                    break;
                case 1:
                    prop.put("component_add_source", strings_component_add_source[6]);
                    break;
                case 2:
                    prop.put("component_add_source", strings_component_add_source[1]);
                    break;
                case 3:
                    prop.put("component_add_source", strings_component_add_source[2]);
                    break;
                case 5:
                    prop.put("component_add_source", strings_component_add_source[3]);
                    break;
                case 9:
                    prop.put("component_add_source", strings_component_add_source[5]);
                    break;
                case 10:
                    prop.put("component_add_source", strings_component_add_source[0]);
                    break;
                case 16:
                    prop.put("component_add_source", strings_component_add_source[7]);
                    break;
                case 19:
                    prop.put("component_add_source", strings_component_add_source[8]);
                    break;
                case 21:
                    prop.put("component_add_source", strings_component_add_source[9]);
                    break;
            }
            // picker_track_id is written for every reported install, even when neither label above
            // matched.
            prop.put("picker_track_id", info.pickerTrackId);
            OneTrackInterfaceUtils.trackMiuiWidgetEvent("add_success", prop);
        }
    }

    /**
     * Reports removal of a MIUI widget; non-MIUI widgets send nothing.
     */
    public static void trackDeleteMiuiWidget(Context context, MIUIWidgetBasicInfo info) {
        if (info.isMIUIWidget) {
            Map<String, Object> prop = new HashMap();
            getMiuiWidgetInfo(context, info, prop);
            prop.put("tip", "603.2.1.1.13990");
            String[] strings = context.getResources().getStringArray(2130903085);
            // deleteWidgetWay is range-checked at both ends, so an out-of-range way just omits
            // component_delete_way.
            if (info.deleteWidgetWay < strings.length && info.deleteWidgetWay > -1) {
                prop.put("component_delete_way", strings[info.deleteWidgetWay]);
            }
            // This overwrites any install status that getAppInfo already wrote into prop with the
            // label picked by info.status, which is used as an index without a range check and
            // must therefore be a valid position in that array.
            prop.put("component_package_install_status", context.getResources().getStringArray(2130903089)[info.status]);
            OneTrackInterfaceUtils.trackMiuiWidgetEvent("delete_success", prop);
        }
    }

    /**
     * Fills the properties shared by all MIUI widget events into prop, the caller's map, then adds
     * type-specific fields. With no Launcher or workspace it writes nothing, so the caller's event
     * carries only its own fields.
     */
    private static void getMiuiWidgetInfo(Context context, MIUIWidgetBasicInfo info, Map<String, Object> prop) {
        Launcher launcher = Application.getLauncher();
        if (launcher != null && launcher.getWorkspace() != null) {
            boolean mamlType = info instanceof MaMlWidgetInfo;
            prop.put("component_picker_id", info.pickerID);
            prop.put("component_type", mamlType ? "maml" : "widget");
            prop.put("component_style_size", info.spanX + "x" + info.spanY);
            prop.put("grid_x_location", Integer.valueOf(info.cellX));
            prop.put("grid_y_location", Integer.valueOf(info.cellY));
            prop.put("screen_layout", DeviceConfig.getCellCountX() + "x" + DeviceConfig.getCellCountY());
            // Screen positions are reported one-based: a widget on the screen at index 2 is sent
            // as 3.
            prop.put("screen_location", Integer.valueOf(launcher.getWorkspace().getScreenIndexById(info.screenId) + 1));
            prop.put("is_lite", String.valueOf(DeviceLevel.IS_MIUI_LITE_VERSION));
            // The array is read once and cached in the static field; later calls reuse it even if
            // the context differs.
            if (widget_component_default_source == null) {
                widget_component_default_source = context.getResources().getStringArray(2130903084);
            }
            // Only the upper bound is checked, so defaultSource is expected to be non-negative.
            if (info.defaultSource < widget_component_default_source.length) {
                prop.put("component_default_source", widget_component_default_source[info.defaultSource]);
            }
            // The status string is "false" only for defaultSource 0; any other value, including
            // one too large for the label array, gives "true".
            prop.put("component_default_status", info.defaultSource == 0 ? "false" : "true");
            String[] str = context.getResources().getStringArray(2130903086);
            // The second entry is the default; 1010 and 1011 select the first and 1012 the third,
            // so the array needs at least three entries.
            String source = str[1];
            switch (info.addSource) {
                case 1010:
                case 1011:
                    source = str[0];
                    break;
                case 1012:
                    source = str[2];
                    break;
            }
            prop.put("component_source", source);
            // MAML widgets and app widgets fill different fields; getAppWidgetInfo repeats the
            // MIUI-widget check on its own.
            if (mamlType) {
                getMamlInfo((MaMlWidgetInfo) info, prop);
            } else {
                getAppWidgetInfo(context, info, prop);
            }
        }
    }

    /**
     * Fires a bare event with no properties.
     */
    public static void trackAddWidget() {
        OneTrackInterfaceUtils.trackEvent("add_widget_to_workspace");
    }

    /**
     * The caller's string is itself the event name, with no properties.
     */
    public static void trackEditingEntryClicked(String where) {
        OneTrackInterfaceUtils.trackEvent(where);
    }

    /**
     * The current screen index is shifted to one-based, so the first screen is reported as 1.
     */
    public static void trackLongPressToEditMode(Launcher launcher) {
        Map<String, Object> prop = new HashMap();
        prop.put("tip", "84.1.0.1.15629");
        prop.put("screen_layout", DeviceConfig.getCellCountX() + "x" + DeviceConfig.getCellCountY());
        prop.put("screen_location", Integer.valueOf(launcher.getWorkspace().getCurrentScreenIndex() + 1));
        OneTrackInterfaceUtils.trackEvent("long_press", prop);
    }

    /**
     * duration is passed through as given, while screenId is turned into a one-based screen
     * position through the workspace.
     */
    public static void trackScreenExpose(Launcher launcher, long duration, long screenId) {
        Map<String, Object> prop = new HashMap();
        prop.put("tip", "84.1.0.1.15628");
        prop.put("screen_layout", DeviceConfig.getCellCountX() + "x" + DeviceConfig.getCellCountY());
        prop.put("screen_location", Integer.valueOf(launcher.getWorkspace().getScreenIndexById(screenId) + 1));
        prop.put("expose_duration", Long.valueOf(duration));
        OneTrackInterfaceUtils.trackEvent("expose", prop);
    }

    /**
     * Only an explicit component whose package equals the fixed store package string sends the
     * event; a null intent is ignored, and an intent without a component leaves packageName empty
     * and never matches.
     */
    public static void trackGoolgPlay(Intent intent) {
        if (intent != null) {
            String packageName = "";
            if (intent.getComponent() != null) {
                packageName = intent.getComponent().getPackageName();
            }
            if (TextUtils.equals("com.android.vending", packageName)) {
                Map<String, Object> properties = new HashMap();
                properties.put("package_name", packageName);
                OneTrackInterfaceUtils.trackEvent("launch_google_play", properties);
            }
        }
    }

    /**
     * Adds installed-package details to prop and picks an install-status label: entry 0 when the
     * package is not installed, 2 when installedVersionCode is greater than the device's version,
     * else 1. For example, a recorded 120 against an installed 100 gives entry 2, and 100 against
     * 120 gives entry 1.
     */
    private static void getAppInfo(Context context, String packageName, long installedVersionCode, Map<String, Object> prop) {
        prop.put("component_package_name", packageName);
        int status = 0;
        // The status array is indexed up to 2, so it needs at least three entries.
        String[] status_array = context.getResources().getStringArray(2130903089);
        try {
            PackageManager pm = Application.getLauncherApplication().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 128);
            // When the package is found, these values replace the display name and version fields
            // the callers filled in from the widget's own record; when it is missing, the caller's
            // values stay.
            prop.put("component_package_display_name", pm.getApplicationLabel(packageInfo.applicationInfo));
            prop.put("component_package_version_name", packageInfo.versionName);
            prop.put("component_package_version_code", Integer.valueOf(packageInfo.versionCode));
            if (installedVersionCode > packageInfo.versionCode) {
                status = 2;
            } else {
                status = 1;
            }
        } catch (NameNotFoundException e) {
        }
        prop.put("component_package_install_status", status_array[status]);
    }

    /**
     * Writes MAML-specific fields. component_is_self_run is stored as the Boolean false, whereas
     * getAppWidgetInfo stores the strings "true" or "false".
     */
    private static void getMamlInfo(MaMlWidgetInfo i, Map<String, Object> prop) {
        prop.put("maml_product_id", i.productId);
        prop.put("maml_version", i.versionCode);
        prop.put("maml_tag_category", i.maMlTag);
        prop.put("maml_editable", i.isEditable);
        prop.put("maml_purchased_price", i.priceInCent);
        prop.put("component_is_self_run", Boolean.valueOf(false));
        prop.put("component_name", i.getTitle());
        prop.put("component_origin_id", i.gadgetId);
        // Package fields are added only when the MAML widget names an app package; getAppInfo then
        // may overwrite them with installed values.
        if (!TextUtils.isEmpty(i.appPackage)) {
            // The application context is used here because this method receives no context.
            Context context = Application.getLauncherApplication();
            prop.put("component_package_display_name", i.appName);
            prop.put("component_package_version_name", i.appVersionName);
            prop.put("component_package_version_code", i.appVersion);
            getAppInfo(context, i.appPackage, i.appVersion, prop);
        }
    }

    /**
     * Writes app-widget fields only for MIUI widgets held as LauncherAppWidgetInfo; any other info
     * leaves prop unchanged by this method.
     */
    private static void getAppWidgetInfo(Context context, MIUIWidgetBasicInfo info, Map<String, Object> prop) {
        // The check goes through Object so that a provider-info object can be tested even though
        // the static type is MIUIWidgetBasicInfo; on a match it is wrapped in a new
        // LauncherAppWidgetInfo and the rest of the method uses that wrapper.
        if (((Object) info) instanceof LauncherAppWidgetProviderInfo) {
            LauncherAppWidgetProviderInfo providerInfo = (LauncherAppWidgetProviderInfo) (Object) info;
            info = new LauncherAppWidgetInfo(providerInfo.getAppWidgetId(), providerInfo);
        }
        if ((info instanceof LauncherAppWidgetInfo) && info.isMIUIWidget) {
            LauncherAppWidgetInfo i = (LauncherAppWidgetInfo) info;
            prop.put("component_origin_id", i.originWidgetId);
            prop.put("component_name", i.getLable());
            // Without a provider only the origin id and name are recorded; the package and
            // self-run fields need the provider's package.
            if (i.getProvider() != null) {
                String packageName = i.getProvider().getPackageName();
                prop.put("widget_provider_name", i.getProvider().toString());
                // Self-run is "true" only when the provider package equals the fixed assistant
                // package string.
                prop.put("component_is_self_run", TextUtils.equals(packageName, "com.miui.personalassistant") ? "true" : "false");
                prop.put("component_package_display_name", info.appName);
                prop.put("component_package_version_name", info.appVersionName);
                prop.put("component_package_version_code", info.appVersion);
                // The widget's recorded appVersion is compared against the installed version to
                // choose the install-status label.
                getAppInfo(context, packageName, info.appVersion, prop);
            }
        }
    }

    /**
     * adTrackInfo is parsed by Gson into a list of maps and sent as structured data; a null string
     * is sent as "" instead, so the field's type depends on the input.
     */
    public static void trackClickAdvertMaMl(Context context, MIUIWidgetBasicInfo info, String adTrackInfo) {
        Map<String, Object> prop = new HashMap();
        prop.put("tip", "603.2.9.1.28610");
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which Gson
        // needs to build maps inside the list; text that is not valid JSON makes fromJson throw.
        prop.put("adTrackInfo", adTrackInfo == null ? "" : (List) new Gson().fromJson(adTrackInfo, new TypeToken<List<Map<String, Object>>>() {
        }.getType()));
        OneTrackInterfaceUtils.trackMiuiWidgetAdvertEvent("click", prop);
    }

    /**
     * Same parsing as the click variant, sent as a view event with its own tip.
     */
    public static void trackExposeAdvertMaMl(Context context, MIUIWidgetBasicInfo info, String adTrackInfo) {
        Map<String, Object> prop = new HashMap();
        prop.put("tip", "603.2.9.1.28609");
        prop.put("adTrackInfo", adTrackInfo == null ? "" : (List) new Gson().fromJson(adTrackInfo, new TypeToken<List<Map<String, Object>>>() {
        }.getType()));
        OneTrackInterfaceUtils.trackMiuiWidgetAdvertEvent("view", prop);
    }

    /**
     * Unlike the other widget trackers there is no isMIUIWidget check here, so the shared fields
     * are gathered for any info.
     */
    public static void trackClickMaMl(Context context, MIUIWidgetBasicInfo info, String extraInfo) {
        Map<String, Object> prop = new HashMap();
        getMiuiWidgetInfo(context, info, prop);
        prop.put("tip", "603.2.8.1.22557");
        // A null extra is replaced by "", so self_design_new is present on every click event.
        if (extraInfo == null) {
            extraInfo = "";
        }
        prop.put("self_design_new", extraInfo);
        OneTrackInterfaceUtils.trackMiuiWidgetEvent("click", prop);
    }

    public static void trackExposeMaMl(Context context, MIUIWidgetBasicInfo info, String extraInfo) {
        Map<String, Object> prop = new HashMap();
        getMiuiWidgetInfo(context, info, prop);
        prop.put("tip", "603.2.8.1.22554");
        // Same null-to-empty rule as trackClickMaMl, so the expose event also carries
        // self_design_new.
        if (extraInfo == null) {
            extraInfo = "";
        }
        prop.put("self_design_new", extraInfo);
        OneTrackInterfaceUtils.trackMiuiWidgetEvent("expose", prop);
    }

    /**
     * The gesture string is used directly as the event name.
     */
    public static void trackLaunchAppAfterBackToHome(String gesture) {
        OneTrackInterfaceUtils.trackEvent(gesture);
    }

    public static void trackEnterIconCustomizePage(String where) {
        // A null or empty source is reported as "other".
        if (TextUtils.isEmpty(where) || where.length() < 1) {
            where = "other";
        }
        Map<String, Object> params = new HashMap();
        params.put("source", where);
        OneTrackInterfaceUtils.trackEvent("enter_icon_customize_page", params);
    }

    /**
     * Two-argument form; componentName is sent under the key "which".
     */
    public static void trackClickShortcutMenuItem(String packageName, String componentName) {
        Map<String, Object> params = new HashMap();
        params.put("package_name", packageName);
        params.put("which", componentName);
        OneTrackInterfaceUtils.trackEvent("click_shortcut_menu_item", params);
    }

    /**
     * Same event as the two-argument overload with app_style added.
     */
    public static void trackClickShortcutMenuItem(String packageName, String componentName, String appStyle) {
        Map<String, Object> params = new HashMap();
        params.put("package_name", packageName);
        params.put("app_style", appStyle);
        params.put("which", componentName);
        OneTrackInterfaceUtils.trackEvent("click_shortcut_menu_item", params);
    }

    /**
     * Fires a bare event with no properties.
     */
    public static void trackClickIconStyleItem() {
        OneTrackInterfaceUtils.trackEvent("click_icon_style_item");
    }

    /**
     * Counts clicks only for the one search widget matched by isGoogleSearchWidget; other widgets
     * send nothing.
     */
    public static void trackWidgetClick(AppWidgetProviderInfo info) {
        if (isGoogleSearchWidget(info)) {
            OneTrackInterfaceUtils.trackEvent("click_google_search_widget");
        }
    }

    /**
     * Uses the same check as trackWidgetClick but sends a different event name.
     */
    public static void trackWidgetRemove(AppWidgetProviderInfo info) {
        if (isGoogleSearchWidget(info)) {
            OneTrackInterfaceUtils.trackEvent("google_search_widget");
        }
    }

    /**
     * True only when info and its provider are non-null and both the provider package and class
     * name equal the fixed strings.
     */
    private static boolean isGoogleSearchWidget(AppWidgetProviderInfo info) {
        return (info == null || info.provider == null || !TextUtils.equals("com.google.android.googlequicksearchbox", info.provider.getPackageName()) || !TextUtils.equals("com.google.android.googlequicksearchbox.SearchWidgetProvider", info.provider.getClassName())) ? false : true;
    }

    /**
     * shortcutInfo and its mIntent must be non-null; the intent is serialized with toUri(0) so the
     * event carries it as text.
     */
    public static void trackDeletedShortCut(ShortcutInfo shortcutInfo) {
        Map<String, Object> prop = new HashMap();
        prop.put("package_name", shortcutInfo.getPairCompletePackageName());
        prop.put("intent", shortcutInfo.mIntent.toUri(0));
        prop.put("app_style", shortcutInfo.getAppStyle());
        OneTrackInterfaceUtils.trackEvent("delete_short", prop);
    }

    /**
     * The second argument is sent as the cancel reason, not as a component.
     */
    public static void trackCancelShortcutMenu(String packageName, String componentName) {
        Map<String, Object> params = new HashMap();
        params.put("package_name", packageName);
        params.put("reason", componentName);
        OneTrackInterfaceUtils.trackEvent("cancel_shortcut_menu", params);
    }

    /**
     * componentName is sent as activity_name.
     */
    public static void trackRestoreHiddenApp(String packageName, String componentName) {
        Map<String, Object> params = new HashMap();
        params.put("package_name", packageName);
        params.put("activity_name", componentName);
        OneTrackInterfaceUtils.trackEvent("restore_hidden_app", params);
    }

    /**
     * count is sent as the number of apps dragged to the uninstall target.
     */
    public static void trackDragApkToCenterDeleteDropTargetEvent(int count) {
        Map<String, Object> params = new HashMap();
        params.put("count", Integer.valueOf(count));
        OneTrackInterfaceUtils.trackEvent("drag_app_to_uninstall", params);
    }

    /**
     * The gesture string is used directly as the event name.
     */
    public static void trackItemMoved(String gesture) {
        OneTrackInterfaceUtils.trackEvent(gesture);
    }

    /**
     * type is sent under the shared miui_home_type key.
     */
    public static void trackCloseFolderAfterBackToHome(String type) {
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", type);
        OneTrackInterfaceUtils.trackEvent("close_folder_after_back_to_home", params);
    }

    /**
     * Click type is sent under miui_home_type.
     */
    public static void trackAllAppsClick(String type) {
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", type);
        OneTrackInterfaceUtils.trackEvent("all_apps_click", params);
    }

    /**
     * Unlike the sibling all-apps trackers, the argument goes under "reason" rather than
     * miui_home_type.
     */
    public static void trackAllAppsClose(String type) {
        Map<String, Object> params = new HashMap();
        params.put("reason", type);
        OneTrackInterfaceUtils.trackEvent("all_apps_close", params);
    }

    /**
     * Fires a bare event with no properties.
     */
    public static void trackAllAppsOpen() {
        OneTrackInterfaceUtils.trackEvent("all_apps_open");
    }

    /**
     * Index type is sent under miui_home_type.
     */
    public static void trackAllAppsIndex(String type) {
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", type);
        OneTrackInterfaceUtils.trackEvent("all_apps_index", params);
    }

    /**
     * Adds the dragged package next to the type.
     */
    public static void trackAllAppsDrag(String type, String packageName) {
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", type);
        params.put("package_name", packageName);
        OneTrackInterfaceUtils.trackEvent("all_apps_drag", params);
    }

    /**
     * Search type is sent under miui_home_type.
     */
    public static void trackAllAppsSearch(String type) {
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", type);
        OneTrackInterfaceUtils.trackEvent("all_apps_search", params);
    }

    /**
     * Delete type is sent under miui_home_type.
     */
    public static void trackAllAppsDelete(String type) {
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", type);
        OneTrackInterfaceUtils.trackEvent("all_apps_delete", params);
    }

    /**
     * Fires a bare event with no properties.
     */
    public static void trackAllAppsSearchViewShow() {
        OneTrackInterfaceUtils.trackEvent("all_apps_search_view_show");
    }

    /**
     * The current network state from DeviceConfig is attached to each recommendation event.
     */
    public static void trackFolderRecommend(String type) {
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", type);
        params.put("network", DeviceConfig.getNetWorkConnectedString());
        OneTrackInterfaceUtils.trackEvent("recommend_app", params);
    }

    /**
     * Reads the mode name at call time from LauncherModeController.
     */
    public static void trackAllAppsMode() {
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", LauncherModeController.getCurrentMode().getModeName());
        OneTrackInterfaceUtils.trackEvent("all_apps_mode", params);
    }

    /**
     * show_app_count is sent as a string while screen_index stays an integer; name is null for
     * folders that getFolderTitle does not map.
     */
    public static void trackFolderRecommendAppShow(int screenIndex, int showAppCount, FolderInfo f) {
        Map<String, Object> params = new HashMap();
        params.put("screen_index", Integer.valueOf(screenIndex));
        params.put("show_app_count", showAppCount + "");
        params.put("name", getFolderTitle(f));
        OneTrackInterfaceUtils.trackEvent("home_folder_recommend_slots_count", params);
    }

    /**
     * Screen position is one-based, from the workspace's current screen.
     */
    public static void trackClickToAddMIUIWidget(Launcher launcher, String elementType) {
        Map<String, Object> prop = new HashMap();
        prop.put("tip", "603.15.1.1.15352");
        prop.put("screen_layout", DeviceConfig.getCellCountX() + "x" + DeviceConfig.getCellCountY());
        prop.put("screen_location", Integer.valueOf(launcher.getWorkspace().getCurrentScreenIndex() + 1));
        prop.put("click_element_type", elementType);
        OneTrackInterfaceUtils.trackMiuiWidgetEvent("click", prop);
    }

    /**
     * After the widget expose event, app widgets from the assistant package are also told of the
     * exposure by broadcast.
     */
    public static void trackExposeMiuiWidget(Context context, MIUIWidgetBasicInfo info, long duration) {
        if (info.isMIUIWidget) {
            Map<String, Object> prop = new HashMap();
            getMiuiWidgetInfo(context, info, prop);
            prop.put("expose_duration", Long.valueOf(duration));
            prop.put("tip", "603.2.1.1.13987");
            OneTrackInterfaceUtils.trackMiuiWidgetEvent("expose", prop);
            sendTrackWidgetExposureToAssistant(context, info);
        }
    }

    /**
     * Only LauncherAppWidgetInfo items from the fixed assistant package that have a provider
     * qualify; the work is posted to the front of the BackgroundThread queue, so it runs off the
     * caller's thread ahead of other waiting background tasks.
     */
    private static void sendTrackWidgetExposureToAssistant(Context context, MIUIWidgetBasicInfo info) {
        if (!(info instanceof LauncherAppWidgetInfo)) {
            return;
        }
        if ("com.miui.personalassistant".equals(((LauncherAppWidgetInfo) info).packageName) && ((LauncherAppWidgetInfo) info).getProvider() != null) {
            final LauncherAppWidgetInfo innerInfo = (LauncherAppWidgetInfo) info;
            BackgroundThread.postAtFrontOfQueue(new WidgetExposureRunnable(innerInfo, context));
        }
    }

    /**
     * Sends the exposure broadcast with the widget id as an extra and the widget's provider as an
     * explicit component, so only that provider's receiver gets it; the application context is
     * used so the send does not depend on the caller's context.
     */
    static void _lambda$sendTrackWidgetExposureToAssistant$2(LauncherAppWidgetInfo innerInfo, Context context) {
        Intent intent = new Intent("com.miui.personalassistant.action.TRACK_WIDGET_EXPOSURE");
        intent.putExtra("appWidgetId", innerInfo.appWidgetId);
        intent.setComponent(innerInfo.getProvider());
        context.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * Click on a MIUI widget; non-MIUI widgets send nothing.
     */
    public static void trackClickMiuiWidget(Context context, MIUIWidgetBasicInfo info) {
        if (info.isMIUIWidget) {
            Map<String, Object> prop = new HashMap();
            getMiuiWidgetInfo(context, info, prop);
            prop.put("tip", "603.2.1.1.13983");
            OneTrackInterfaceUtils.trackMiuiWidgetEvent("click", prop);
        }
    }

    /**
     * Refresh of a MIUI widget, sent under the refresh event with its own tip.
     */
    public static void trackRefreshMiuiWidget(Context context, MIUIWidgetBasicInfo info) {
        if (info.isMIUIWidget) {
            Map<String, Object> prop = new HashMap();
            getMiuiWidgetInfo(context, info, prop);
            prop.put("tip", "603.2.1.1.13988");
            OneTrackInterfaceUtils.trackMiuiWidgetEvent("refresh", prop);
        }
    }

    /**
     * The tapped menu item's text is sent as click_element_text.
     */
    public static void trackClickWidgetMenuItem(Context context, MIUIWidgetBasicInfo info, String itemElementText) {
        if (info.isMIUIWidget) {
            Map<String, Object> prop = new HashMap();
            getMiuiWidgetInfo(context, info, prop);
            prop.put("tip", "603.2.3.1.13994");
            prop.put("click_element_text", itemElementText);
            OneTrackInterfaceUtils.trackMiuiWidgetEvent("click", prop);
        }
    }

    /**
     * Reports a MIUI widget drag. fromLayout chooses the tip (0, 1 or 2; any other value leaves
     * tip unset), both layouts choose module labels, and grid coordinates are added only for an
     * end whose layout is 0. Screen indexes are sent exactly as passed, with no one-based shift.
     */
    public static void trackDragMiuiWidget(Context context, MIUIWidgetBasicInfo info, int dragType, int screenIndexFrom, int screenIndexTo, int fromLayout, int toLayout, int fromX, int fromY, int toX, int toY) {
        if (info.isMIUIWidget) {
            String tip = null;
            Map<String, Object> prop = new HashMap();
            getMiuiWidgetInfo(context, info, prop);
            String[] strings_drag_type = context.getResources().getStringArray(2130903087);
            // Only the upper bound is checked, so dragType is expected to be non-negative.
            if (strings_drag_type != null && dragType < strings_drag_type.length) {
                prop.put("drag_type", strings_drag_type[dragType]);
            }
            switch (fromLayout) {
                case 0:
                    tip = "603.2.1.1.13999";
                    break;
                case 1:
                    tip = "603.1.3.1.13997";
                    break;
                case 2:
                    tip = "603.1.2.1.13998";
                    break;
            }
            if (tip != null) {
                prop.put("tip", tip);
            }
            String[] strings_component_locations = context.getResources().getStringArray(2130903088);
            // fromLayout and toLayout are also only bounds-checked from above before indexing the
            // location labels.
            if (strings_component_locations != null && fromLayout < strings_component_locations.length) {
                prop.put("drag_from_module", strings_component_locations[fromLayout]);
            }
            if (strings_component_locations != null && toLayout < strings_component_locations.length) {
                prop.put("drag_to_module", strings_component_locations[toLayout]);
            }
            prop.put("drag_from_screen_location", Integer.valueOf(screenIndexFrom));
            prop.put("drag_to_screen_location", Integer.valueOf(screenIndexTo));
            // Grid coordinates are meaningful only for layout 0, so other source layouts omit
            // them.
            if (fromLayout == 0) {
                prop.put("drag_from_grid_x", Integer.valueOf(fromX));
                prop.put("drag_from_grid_y", Integer.valueOf(fromY));
            }
            if (toLayout == 0) {
                prop.put("drag_to_grid_x", Integer.valueOf(toX));
                prop.put("drag_to_grid_y", Integer.valueOf(toY));
            }
            OneTrackInterfaceUtils.trackMiuiWidgetEvent("drag", prop);
        }
    }

    /**
     * item is sent unchanged as intent_uri.
     */
    public static void trackInvalidateApplication(String item) {
        Map<String, Object> params = new HashMap();
        params.put("intent_uri", item);
        OneTrackInterfaceUtils.trackEvent("home_invalidate_application", params);
    }

    /**
     * Reports which action the pull-down gesture is set to: global search when GlobalSearchUtil
     * says so, otherwise the notification and control center.
     */
    static void trackPullDownGesture() {
        String type;
        if (GlobalSearchUtil.isPullDownGestureGlobalSearch()) {
            type = "global_search";
        } else {
            type = "notification_control_center";
        }
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", type);
        OneTrackInterfaceUtils.trackEvent("gesture_pull_down", params);
    }

    /**
     * Checks run in priority order: drawer mode wins, then an installed feed (the type then comes
     * from the gesture settings), then global search with its bottom effect; if none apply the
     * type stays "no_action".
     */
    public static void trackSlideUpGesture() {
        String type = "no_action";
        if (LauncherModeController.isDrawerMode()) {
            type = "all_apps";
        } else if (ApplicationConfig.isFeedInstalled()) {
            type = LauncherGestureController.getSlideUpGesture(Application.getInstance());
        } else if (DeviceConfig.isGlobalSearchEnable(Application.getInstance()) && DeviceConfig.isGlobalSearchBottomEffectEnable(Application.getInstance())) {
            type = "global_search";
        }
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", type);
        OneTrackInterfaceUtils.trackEvent("gesture_slide_up", params);
    }

    /**
     * Status is the string "1" when global search is enabled and "-1" otherwise.
     */
    static void trackSlidingOperationSwitch() {
        Map<String, Object> params = new HashMap();
        params.put("status", DeviceConfig.isGlobalSearchEnable(Application.getInstance()) ? "1" : "-1");
        OneTrackInterfaceUtils.trackEvent("sliding_operation_switch", params);
    }

    public static void trackUsingMultiSelect() {
        OneTrackInterfaceUtils.trackEvent("use_multi_select");
    }

    /**
     * The launch source is sent under miui_home_type.
     */
    public static void trackEditMode(String launch) {
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", launch);
        OneTrackInterfaceUtils.trackEvent("enter_edit_mode", params);
    }

    /**
     * result is the event name itself, and eventName is sent as the source property.
     */
    public static void trackWhenHideOrUninstallApp(String packngeName, boolean isHideApp, String componentName, String result, String eventName) {
        Map<String, Object> params = new HashMap();
        params.put("package_name", packngeName);
        params.put("activity_name", componentName);
        params.put("is_hide_app", Boolean.valueOf(isHideApp));
        params.put("source", eventName);
        OneTrackInterfaceUtils.trackEvent(result, params);
    }

    public static void trackShowMarketConnectNetworkDialog() {
        OneTrackInterfaceUtils.trackEvent("market_show_dialog");
    }

    /**
     * The folder size string is sent under folder_size.
     */
    public static void trackShowingShortcutMenu(String fordSize) {
        Map<String, Object> params = new HashMap();
        params.put("folder_size", fordSize);
        OneTrackInterfaceUtils.trackEvent("showing_shortcut_menu_when_drop_folder", params);
    }

    /**
     * The dropped icon's package is sent as package_name.
     */
    public static void trackShowingShortcutMenuWhenDropIcon(String packageName) {
        Map<String, Object> params = new HashMap();
        params.put("package_name", packageName);
        OneTrackInterfaceUtils.trackEvent("showing_shortcut_menu_when_drop_icon", params);
    }

    public static void trackDesktopSwipeLeftOrRight() {
        OneTrackInterfaceUtils.trackEvent("desktop_swipe_left_or_right");
    }

    /**
     * The menu entry name is sent as name.
     */
    public static void trackEditModeTopMenuClickEvent(String name) {
        Map<String, Object> params = new HashMap();
        params.put("name", name);
        OneTrackInterfaceUtils.trackEvent("click_edit_mode_top_menu", params);
    }

    /**
     * true is reported as "on" and false as "off".
     */
    public static void trackPersonalAssistantSwitch(boolean isFirst) {
        Map<String, Object> params = new HashMap();
        params.put("switch", isFirst ? "on" : "off");
        OneTrackInterfaceUtils.trackEvent("home_personal_assistant_switch", params);
    }

    /**
     * The item string is used directly as the event name.
     */
    public static void trackHomeSettingSubClicked(String item) {
        OneTrackInterfaceUtils.trackEvent(item);
    }

    /**
     * Records the launch map and then sends it as app_click. The same map object stays in
     * sLaunchApplicationEvent for the later return event; when canTrackLaunchAppEvent is false
     * nothing new is recorded and the currently held map, possibly null, is sent.
     */
    public static void trackAppClickEvent(ShortcutInfo info, Launcher launcher) {
        recordLaunchApplicationEvent(info, launcher);
        OneTrackInterfaceUtils.trackEvent("app_click", sLaunchApplicationEvent);
    }

    /**
     * Completes a recorded launch: adds the package the user came back from and the current time
     * in milliseconds, sends the map and clears it, so a second return without a new click sends
     * nothing.
     */
    public static void trackHomeComeBackEvent(String componentName) {
        if (canTrackLaunchAppEvent()) {
            if (sLaunchApplicationEvent != null) {
                // A component name without a slash gives a null return_from.
                String packageName = extractPackageName(componentName);
                sLaunchApplicationEvent.put("return_from", packageName);
                sLaunchApplicationEvent.put("resume_time", Long.valueOf(System.currentTimeMillis()));
                Log.d(LOG_TAG, "back to home, packageName=" + packageName);
                OneTrackInterfaceUtils.trackEvent("launch_application", sLaunchApplicationEvent);
                sLaunchApplicationEvent = null;
            }
        }
    }

    // Returns the package part of a flattened "package/class" component name.
    private static String extractPackageName(String componentName) {
        if (!TextUtils.isEmpty(componentName)) {
            int index = componentName.indexOf('/');
            // index > 0 requires a non-empty package part: "com.a/.Main" gives "com.a", while
            // "/Main" or "com.a" gives null.
            if (index > 0) {
                return componentName.substring(0, index);
            }
        }
        return null;
    }

    /**
     * Folder membership is checked first, then the hotseat; anything else is treated as a desktop
     * icon.
     */
    private static void recordLaunchApplicationEvent(ShortcutInfo info, Launcher launcher) {
        if (canTrackLaunchAppEvent()) {
            if (info.isInFolder()) {
                sLaunchApplicationEvent = createLaunchFolderAppEvent(info, launcher);
            } else if (info.isInHotseat()) {
                sLaunchApplicationEvent = createLaunchHotseatAppEvent(info);
            } else {
                sLaunchApplicationEvent = createLaunchDesktopAppEvent(info, launcher);
            }
        }
    }

    /**
     * Launch tracking is on only when the build is not stable and the IS_MMETMA_LAUNCHER flag is
     * off.
     */
    private static boolean canTrackLaunchAppEvent() {
        return (Build.IS_STABLE_VERSION || miuix.os.Build.IS_MMETMA_LAUNCHER) ? false : true;
    }

    /**
     * Desktop launches report one-based screen and row: cellX 0, cellY 2 on the screen at index 1
     * gives grid_location_x 1, grid_location_y 3 and screen_index 2. The log line prints the raw
     * zero-based values.
     */
    private static Map<String, Object> createLaunchDesktopAppEvent(ShortcutInfo info, Launcher launcher) {
        Map<String, Object> params = createCommonLaunchAppParams(info);
        params.put("parent_container", "desktop");
        int screenIndex = launcher.getWorkspace().getScreenIndexById(info.screenId);
        params.put("screen_index", Integer.valueOf(screenIndex + 1));
        params.put("grid_location_y", Integer.valueOf(info.cellY + 1));
        Log.d(LOG_TAG, "inDesktop, screenIndex=" + screenIndex + ", row" + info.cellY + ", column=" + info.cellX);
        return params;
    }

    /**
     * Folder launches report the folder's raw screenId (not a one-based index), or -1 when no
     * parent folder is found.
     */
    private static Map<String, Object> createLaunchFolderAppEvent(ShortcutInfo info, Launcher launcher) {
        Map<String, Object> params = createCommonLaunchAppParams(info);
        params.put("parent_container", "folder");
        params.put("folder_title", getFolderTitleByShortcutInfo(info, launcher));
        params.put("index_in_folder", Integer.valueOf(info.cellX + 1));
        params.put("screen_index", Long.valueOf(getFolderInfoScreenId(info, launcher)));
        params.put("grid_location_y", Integer.valueOf(info.cellY + 1));
        params.put("folder_size", getFolderGridSize(info, launcher));
        // The parent folder is used directly here, so this path expects info to have a parent
        // folder.
        boolean isOpen = launcher.getParentFolderInfo(info).isOpened();
        params.put("if_open_folder", isOpen ? "true" : "false");
        params.put("if_recommend_app", isAppPredict(info, launcher) ? "true" : "false");
        // This second put replaces the cellX + 1 value written earlier with the click index
        // computed by getClickIndexInFolder.
        params.put("index_in_folder", Integer.valueOf(getClickIndexInFolder(info, launcher)));
        Log.d(LOG_TAG, "packageName=" + info.getPackageName() + ", folderTitle=" + getFolderTitleByShortcutInfo(info, launcher) + ", folderScreenId " + getFolderInfoScreenId(info, launcher) + ", indexInFolder=" + info.cellX);
        return params;
    }

    /**
     * True when the folder is closed and app prediction is on; the result is unboxed, so a parent
     * folder must exist, or the null from getInfoFromContainerFolder cannot become a boolean.
     */
    private static boolean isAppPredict(ShortcutInfo info, Launcher launcher) {
        return ((Boolean) getInfoFromContainerFolder(info, launcher,
                folder -> !folder.isOpened() && folder.isAppPredictOpen())).booleanValue();
    }

    /**
     * Hotseat launches add one to the raw screenId and to cellX, but send cellY unshifted, unlike
     * the desktop event.
     */
    private static Map<String, Object> createLaunchHotseatAppEvent(ShortcutInfo info) {
        Map<String, Object> params = createCommonLaunchAppParams(info);
        params.put("parent_container", "hotseat");
        params.put("screen_index", Long.valueOf(info.screenId + 1));
        params.put("index_in_hotseat", Integer.valueOf(info.cellX + 1));
        params.put("grid_location_y", Integer.valueOf(info.cellY));
        Log.d(LOG_TAG, "inHotseat, , indexInHotseat=" + info.cellX);
        return params;
    }

    /**
     * Builds the fields shared by all launch events; the column is one-based, so cellX 0 is sent
     * as 1.
     */
    private static Map<String, Object> createCommonLaunchAppParams(ShortcutInfo info) {
        Map<String, Object> params = new HashMap();
        params.put("app_style", info.getAppStyle());
        params.put("package_name", info.getPairCompletePackageName());
        params.put("app_display_name", info.getTitle());
        params.put("grid_location_x", Integer.valueOf(info.cellX + 1));
        return params;
    }

    /**
     * Returns the parent folder's title, or "" when the item has no parent folder.
     */
    private static String getFolderTitleByShortcutInfo(ShortcutInfo info, Launcher launcher) {
        FolderInfo folderInfo = launcher.getParentFolderInfo(info);
        String folderTitle = "";
        if (folderInfo != null) {
            return folderInfo.getTitle(launcher) + folderTitle;
        }
        return folderTitle;
    }

    /**
     * -1 signals that no parent folder was found.
     */
    private static long getFolderInfoScreenId(ShortcutInfo info, Launcher launcher) {
        FolderInfo folderInfo = launcher.getParentFolderInfo(info);
        return folderInfo != null ? folderInfo.screenId : -1;
    }

    /**
     * Applies function to the item's parent folder; returns null when any argument is null or no
     * parent folder exists, so callers must handle null.
     */
    private static <R> R getInfoFromContainerFolder(ShortcutInfo info, Launcher launcher, Function<? super FolderInfo, R> function) {
        R r = null;
        if (!(function == null || info == null || launcher == null)) {
            FolderInfo folderInfo = launcher.getParentFolderInfo(info);
            if (folderInfo != null) {
                r = function.apply(folderInfo);
            }
        }
        return r;
    }

    /**
     * May return null when the item has no parent folder.
     */
    private static String getFolderGridSize(ShortcutInfo info, Launcher launcher) {
        return (String) getInfoFromContainerFolder(info, launcher, FolderInfo::getFolderGridSize);
    }

    /**
     * 0 when no parent folder is found; otherwise the one-based index from getIndexInFolder, which
     * is also 0 when the item is not located.
     */
    private static int getClickIndexInFolder(ShortcutInfo info, Launcher launcher) {
        Integer clickIndexInFolder = (Integer) getInfoFromContainerFolder(info, launcher,
                folder -> Integer.valueOf(getIndexInFolder(info, folder, launcher)));
        return clickIndexInFolder == null ? 0 : clickIndexInFolder.intValue();
    }

    /**
     * Uses the open-folder adapter position when the folder is open or prediction is off, and the
     * prediction list otherwise, the same condition isAppPredict tests. Adding 1 makes the index
     * one-based, so a -1 "not found" becomes 0.
     */
    private static int getIndexInFolder(ShortcutInfo shortcutInfo, FolderInfo folderInfo, Launcher launcher) {
        if (folderInfo == null) {
            throw new NullPointerException();
        } else if (folderInfo.isOpened() || !folderInfo.isAppPredictOpen()) {
            return getIndexInOpenFolder(shortcutInfo, folderInfo, launcher) + 1;
        } else {
            return getIndexInAppPredict(folderInfo, shortcutInfo) + 1;
        }
    }

    /**
     * Compares only the first three prediction entries by reference; the list must hold at least
     * three items or get throws. Returns -1 when the item is not among them.
     */
    private static int getIndexInAppPredict(FolderInfo folderInfo, ShortcutInfo shortcutInfo) {
        List<ShortcutInfo> appPredictList = folderInfo.getAppPredictList();
        for (int i = 0; i <= 2; i++) {
            if (appPredictList.get(i) == shortcutInfo) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns -1 when the folder has no adapter; otherwise the adapter's position for the item,
     * zero-based.
     */
    public static int getIndexInOpenFolder(ShortcutInfo shortcutInfo, FolderInfo folderInfo, Launcher launcher) {
        ShortcutsAdapter shortcutsAdapter = folderInfo.getAdapter(launcher);
        if (shortcutsAdapter == null) {
            return -1;
        }
        return shortcutsAdapter.getFolderItemIndex(shortcutInfo);
    }

    // Maps preset folders to a fixed tracking title; other folders yield null.
    private static String getFolderTitle(FolderInfo folder) {
        // A non-empty title is required even though the returned label does not use it; the checks
        // run in order and the first match wins.
        if (folder != null && !TextUtils.isEmpty(folder.getTitle(Application.getInstance()))) {
            if (folder.isRecommendFolder()) {
                return "recommend";
            }
            if (folder.isHotFolder()) {
                return "hot";
            }
            if (folder.isToolsFolder()) {
                return "tools";
            }
            if (folder.isGoogleFolder()) {
                return "google";
            }
            if (folder.isGamesFolder()) {
                return "games";
            }
            if (folder.isUserGameFolder()) {
                return "user_created_games_folder";
            }
        }
        return null;
    }

    /**
     * Only preset folders produce an event, since getFolderTitle gives null for the rest.
     */
    public static void trackFolderClick(FolderInfo folder) {
        String id = getFolderTitle(folder);
        if (!TextUtils.isEmpty(id)) {
            Map<String, Object> params = new HashMap();
            params.put("folder_title", id);
            OneTrackInterfaceUtils.trackEvent("launcher_folder_click", params);
        }
    }

    /**
     * Renames are reported only for preset folders mapped by getFolderTitle.
     */
    public static void trackFolderRename(FolderInfo folder) {
        String id = getFolderTitle(folder);
        if (!TextUtils.isEmpty(id)) {
            Map<String, Object> params = new HashMap();
            params.put("folder_title", id);
            OneTrackInterfaceUtils.trackEvent("folder_rename", params);
        }
    }

    /**
     * Sends whether the recommendation screen was visible when the folder opened.
     */
    public static void trackFolderOpenWithRecommend(boolean isVisible) {
        Map<String, Object> params = new HashMap();
        params.put("is_recommend_screen_visible", Boolean.valueOf(isVisible));
        OneTrackInterfaceUtils.trackEvent("folder_open", params);
    }

    /**
     * duration is divided by 1000 with integer truncation, so 2500 is sent as 2.
     */
    public static void trackFolderOpenTime(FolderInfo folder, long duration) {
        String id = getFolderTitle(folder);
        if (!TextUtils.isEmpty(id)) {
            Map<String, Object> params = new HashMap();
            params.put("folder_title", id);
            params.put("duration_time", Long.valueOf(duration / 1000));
            OneTrackInterfaceUtils.trackEvent("launcher_folder_open_duration_time", params);
        }
    }

    /**
     * Sends the folder size before and after leaving the picker along with the recommendation
     * switch state, under the event name "quit".
     */
    public static void trackQuitFolderPicker(String beforeSize, String afterSize, String switchName) {
        Map<String, Object> params = new HashMap();
        params.put("before_folder_size", beforeSize);
        params.put("after_folder_size", afterSize);
        params.put("set_recommend_switch", switchName);
        OneTrackInterfaceUtils.trackEvent("quit", params);
    }

    /**
     * The new layout size string is sent unchanged as layout_size.
     */
    public static void trackScreenCellsSizeChanged(String layoutSize) {
        Map<String, Object> params = new HashMap();
        params.put("layout_size", layoutSize);
        OneTrackInterfaceUtils.trackEvent("screen_cells__changed", params);
    }

    /**
     * This and the following switch trackers share one pattern: true is sent as "on" and false as
     * "off" under the key "switch".
     */
    public static void trackHomeMoreSettingsShowMemInfo(boolean isOn) {
        Map<String, Object> params = new HashMap();
        params.put("switch", isOn ? "on" : "off");
        OneTrackInterfaceUtils.trackEvent("home_more_settings_show_memory_info", params);
    }

    public static void trackHomeSettingSubAutoFill(boolean isOn) {
        Map<String, Object> params = new HashMap();
        params.put("switch", isOn ? "on" : "off");
        OneTrackInterfaceUtils.trackEvent("home_setting_sub_auto_fill", params);
    }

    public static void trackHomeSettingOnlyWidgetNoWord(boolean isOn) {
        Map<String, Object> params = new HashMap();
        params.put("switch", isOn ? "on" : "off");
        OneTrackInterfaceUtils.trackEvent("home_only_widget_no_word", params);
    }

    public static void trackHomeSettingNoWord(boolean isOn) {
        Map<String, Object> params = new HashMap();
        params.put("switch", isOn ? "on" : "off");
        OneTrackInterfaceUtils.trackEvent("home_no_word", params);
    }

    public static void trackHomeSettingSubLockLayout(boolean isOn) {
        Map<String, Object> params = new HashMap();
        params.put("switch", isOn ? "on" : "off");
        OneTrackInterfaceUtils.trackEvent("home_setting_sub_lock_layout", params);
    }

    public static void trackHomeMoreSettingsAutoFillEmptyCells(boolean isOn) {
        Map<String, Object> params = new HashMap();
        params.put("switch", isOn ? "on" : "off");
        OneTrackInterfaceUtils.trackEvent("home_more_settings_auto_fill_empty_cells", params);
    }

    public static void trackHomeMoreSettingsLockScreenCells(boolean isOn) {
        Map<String, Object> params = new HashMap();
        params.put("switch", isOn ? "on" : "off");
        OneTrackInterfaceUtils.trackEvent("home_more_settings_lock_screen_cells", params);
    }

    public static void trackTransitionEffectChanged(String effect) {
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", effect);
        OneTrackInterfaceUtils.trackEvent("transition_effect_changed", params);
    }

    /**
     * true reports global search and false the status bar, under the same event name
     * trackHomePullDown uses.
     */
    public static void trackVerticalGesture(boolean isCallToSearch) {
        Map<String, Object> params = new HashMap();
        params.put("launch", isCallToSearch ? "global_search" : "status_bar");
        OneTrackInterfaceUtils.trackEvent("home_vertical_gesture", params);
    }

    /**
     * Shares the event name with trackVerticalGesture but sends the caller's result string
     * directly.
     */
    public static void trackHomePullDown(String result) {
        Map<String, Object> params = new HashMap();
        params.put("launch", result);
        OneTrackInterfaceUtils.trackEvent("home_vertical_gesture", params);
    }

    /**
     * The gadget title is sent as gadget_title.
     */
    public static void trackGadgetClick(String name) {
        Map<String, Object> params = new HashMap();
        params.put("gadget_title", name);
        OneTrackInterfaceUtils.trackEvent("gadget_click", params);
    }

    /**
     * Same property as trackGadgetClick, sent as a view event.
     */
    public static void trackGadgetView(String name) {
        Map<String, Object> params = new HashMap();
        params.put("gadget_title", name);
        OneTrackInterfaceUtils.trackEvent("gadget_view_show", params);
    }

    /**
     * Builds the base search-bar map: a negative screenPos omits screen_index, state is sent as
     * given, and style, source and experiment id are read at call time.
     */
    private static Map<String, Object> getParamsWithSearchBarSource(int screenPos, int state) {
        Map<String, Object> params = new HashMap();
        params.put("source", DeviceConfig.getSearchBarSource(Application.getInstance()));
        if (screenPos >= 0) {
            params.put("screen_index", Integer.valueOf(screenPos));
        }
        params.put("search_bar_theme_show", Integer.valueOf(state));
        params.put("desktop_style", DeviceConfig.getSearchBarStyle(Application.getInstance()));
        params.put("exp_group_info", SearchBarStyleData.getInstance().getExpId());
        return params;
    }

    public static void trackSearchBarShow(int screenPos, int state) {
        OneTrackInterfaceUtils.trackEvent("search_bar_show", getParamsWithSearchBarSource(screenPos, state));
    }

    /**
     * Adds the jump target to the shared search-bar fields.
     */
    public static void trackSearchBarClick(int screenPos, int state, String result) {
        Map<String, Object> params = getParamsWithSearchBarSource(screenPos, state);
        params.put("jump", result);
        OneTrackInterfaceUtils.trackEvent("search_bar_click", params);
    }

    public static void trackSearchBarXiaoAiShow(int screenPos, int state) {
        OneTrackInterfaceUtils.trackEvent("search_bar_xiaoai_show", getParamsWithSearchBarSource(screenPos, state));
    }

    public static void trackSearchBarXiaoAiClick(int screenPos, int state) {
        OneTrackInterfaceUtils.trackEvent("search_bar_xiaoai_click", getParamsWithSearchBarSource(screenPos, state));
    }

    public static void trackSearchBarSettingShow(int screenPos, int state) {
        OneTrackInterfaceUtils.trackEvent("search_bar_setting_show", getParamsWithSearchBarSource(screenPos, state));
    }

    /**
     * Adds the jump target to the shared search-bar fields, as trackSearchBarClick does.
     */
    public static void trackSearchBarSettingClick(int screenPos, int state, String result) {
        Map<String, Object> params = getParamsWithSearchBarSource(screenPos, state);
        params.put("jump", result);
        OneTrackInterfaceUtils.trackEvent("search_bar_setting_click", params);
    }

    /**
     * Passes -1 for both arguments, so no screen_index is sent and the theme state is -1;
     * screenPos only acts as a flag, and support is true only when both DeviceConfig checks pass.
     */
    public static void trackSearchBarSupport() {
        int screenPos = -1;
        Map<String, Object> params = getParamsWithSearchBarSource(-1, -1);
        if (DeviceConfig.isHomeSupportSearchBar(Application.getInstance()) && DeviceConfig.isGlobalSearchSupportSearchBar(Application.getInstance())) {
            screenPos = 1;
        }
        params.put("support", screenPos != -1);
        OneTrackInterfaceUtils.trackEvent("search_bar_support", params);
    }

    public static void trackSearchBarTransferShow(String type) {
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", type);
        OneTrackInterfaceUtils.trackEvent("search_bar_transfer_show", params);
    }

    public static void trackSearchBarTransferClick(String type) {
        Map<String, Object> params = new HashMap();
        params.put("miui_home_type", type);
        OneTrackInterfaceUtils.trackEvent("search_bar_transfer_click", params);
    }

    /**
     * The new rate is turned into its text label before sending.
     */
    public static void trackAnimationRate(int result) {
        Map<String, Object> params = new HashMap();
        params.put("after_set_status", convertAnimationRateToParameterValue(result));
        params.put("tip", "84.14.1.1.21323");
        OneTrackInterfaceUtils.trackEvent("set", params);
    }

    /**
     * Reports the current and default animation rates; when setting the rate is unsupported the
     * current value is -1, which converts to "nothing".
     */
    static void trackAnimationRateStatus() {
        int currentValue;
        Map<String, Object> params = new HashMap();
        if (DeviceLevelUtils.supportSetAnimationRate()) {
            currentValue = DeviceLevelUtils.sCurrentAnimationRate;
        } else {
            currentValue = -1;
        }
        params.put("animation_rate", convertAnimationRateToParameterValue(currentValue));
        params.put("init_animation_rate", convertAnimationRateToParameterValue(DeviceLevelUtils.DEFAULT_ANIMATION_RATE));
        // One of two fixed text labels is chosen by sAnimationRateUpdated.
        params.put("if_updated", DeviceLevelUtils.sAnimationRateUpdated ? "是" : "否");
        params.put("tip", "84.14.1.1.21322");
        OneTrackInterfaceUtils.trackEvent("animation_rate_status", params);
    }

    /**
     * Rates 0, 1 and 2 map to three fixed labels; any other value, including -1, gives "nothing".
     */
    private static String convertAnimationRateToParameterValue(int value) {
        switch (value) {
            case 0:
                return "优雅";
            case 1:
                return "均衡";
            case 2:
                return "快速";
            default:
                return "nothing";
        }
    }

    /**
     * Device types are compared with the DeviceType enum's int values; an unmatched type is sent
     * as "UNKNOWN" together with its raw number under peer_device_type_number.
     */
    private static Map<String, Object> getCommonRelayParams(String packageName, int deviceType) {
        Map<String, Object> params = new HashMap();
        params.put("app_package_name", packageName);
        String type;
        if (deviceType == DeviceType.PC.asIntType()) {
            type = "PC";
        } else if (deviceType == DeviceType.PAD.asIntType()) {
            type = "PAD";
        } else if (deviceType == DeviceType.PHONE.asIntType()) {
            type = "PHONE";
        } else {
            params.put("peer_device_type_number", Integer.valueOf(deviceType));
            type = "UNKNOWN";
        }
        params.put("peer_device_type", type);
        return params;
    }

    /**
     * Relay types 1 to 3 get fixed labels; any other value is sent as "UNKNOWN" with the raw
     * number under relay_type_number.
     */
    public static void trackClickRelay(String packageName, int deviceType, int relayType) {
        Map<String, Object> params = getCommonRelayParams(packageName, deviceType);
        params.put("tip", "758.18.1.1.29393");
        String type;
        if (relayType == 1) {
            type = "native";
        } else if (relayType == 2) {
            type = "副屏镜像";
        } else if (relayType == 3) {
            type = "WebView";
        } else {
            params.put("relay_type_number", Integer.valueOf(relayType));
            type = "UNKNOWN";
        }
        params.put("relay_type", type);
        OneTrackInterfaceUtils.trackMirrorEvent("click", params);
    }

    /**
     * Shares the package and device fields with the click event and adds only its own tip.
     */
    public static void trackExposeRelay(String packageName, int deviceType) {
        Map<String, Object> params = getCommonRelayParams(packageName, deviceType);
        params.put("tip", "758.18.1.1.29392");
        OneTrackInterfaceUtils.trackMirrorEvent("expose", params);
    }

    /**
     * Delegates to trackShortcutEvent with "active" as the event name.
     */
    public static void trackShortcutActiveEvent(ShortcutInfo info, boolean isActive, String styleId) {
        trackShortcutEvent("active", info, isActive, styleId);
    }

    /**
     * Delegates to trackShortcutEvent with "click" as the event name.
     */
    public static void trackShortcutClickEvent(ShortcutInfo info, boolean isActive, String styleId) {
        trackShortcutEvent("click", info, isActive, styleId);
    }

    /**
     * action_ref is fixed to "desktop", and download_source is added only when an installer
     * package is known.
     */
    private static void trackShortcutEvent(String eventName, ShortcutInfo info, boolean isActive, String styleId) {
        Map<String, Object> params = new HashMap();
        params.put("package_name", info.getPackageName());
        params.put("package_name_cn", info.getLable());
        params.put("action_ref", "desktop");
        if (info.getInstallerPackageName() != null) {
            params.put("download_source", info.getInstallerPackageName());
        }
        params.put("is_active", Boolean.valueOf(isActive));
        params.put("style_id", styleId);
        OneTrackInterfaceUtils.trackEvent(eventName, params);
    }

    public static void trackShortcutIconExpose(ShortcutInfo info) {
        // Active means bit value 4 is set in itemFlags: flags 6 (binary 110) count as active,
        // flags 3 (binary 011) do not.
        boolean isActive = (info.itemFlags & 4) == 4;
        trackShortcutEvent("expose", info, isActive, info.getTrackMessage());
    }

    /**
     * Sends a fixed open_way label for starting one-handed mode.
     */
    public static void trackStartOneHandedMode() {
        Map<String, Object> params = new HashMap();
        params.put("tip", "830.1.0.1.19157");
        params.put("open_way", "全面屏");
        OneTrackInterfaceUtils.trackOneHandModeEvent("open", params);
    }
}

package com.miui.home.launcher;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.util.Log;

import com.miui.home.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * What the launcher may do with one app, as the device's adaptation table res/xml/third_application_config
 * says: whether it may be hidden (hideAppItem on the vendor's builds, globalHideAppItem on global
 * ones) and which of its activities must never be hidden.
 */
public class ThirdApplicationConfig {
    private static final String TAG = "ThirdApplicationConfig";
    private static Map<String, ThirdApplicationConfig> sConfigs;

    private boolean mHideAppItem;
    private boolean mGlobalHideAppItem;
    private String[] mProhibitHiddenActivities;
    private boolean mHiddenAppNotificationsItem;
    private String mDeleteTip;

    public boolean getHideAppItem() {
        return mHideAppItem;
    }

    public boolean getGlobalHideAppItem() {
        return mGlobalHideAppItem;
    }

    public boolean getHiddenAppNotificationsItem() {
        return mHiddenAppNotificationsItem;
    }

    /** The tip for deleting this shortcut's app, with the app's title in it; null for none. */
    public String getDeleteTip(ShortcutInfo shortcutInfo) {
        return mDeleteTip == null ? null : String.format(mDeleteTip, shortcutInfo.mTitle);
    }

    public String[] getProhibitHiddenActivities() {
        return mProhibitHiddenActivities;
    }

    /** The app's entry of the table; null for an app the table does not name. */
    public static synchronized ThirdApplicationConfig getConfig(Context context, String packageName) {
        if (sConfigs == null) {
            sConfigs = load(context);
        }
        return packageName == null ? null : sConfigs.get(packageName);
    }

    private static Map<String, ThirdApplicationConfig> load(Context context) {
        Map<String, ThirdApplicationConfig> configs = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.third_application_config)) {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type != XmlPullParser.START_TAG || !"app".equals(parser.getName())) {
                    continue;
                }
                ThirdApplicationConfig config = new ThirdApplicationConfig();
                config.mHideAppItem = parser.getAttributeBooleanValue(null, "hideAppItem", false);
                config.mGlobalHideAppItem = parser.getAttributeBooleanValue(null, "globalHideAppItem", false);
                config.mHiddenAppNotificationsItem = parser.getAttributeBooleanValue(null, "hiddenAppNotificationsItem", false);
                config.mDeleteTip = parser.getAttributeValue(null, "deleteTip");
                String prohibited = parser.getAttributeValue(null, "prohibitHiddenActivities");
                config.mProhibitHiddenActivities = TextUtils.isEmpty(prohibited) ? null : prohibited.split(",");
                configs.put(parser.getAttributeValue(null, "packageName"), config);
            }
        } catch (Exception e) {
            Log.e(TAG, "load third application config failed", e);
        }
        return configs;
    }
}

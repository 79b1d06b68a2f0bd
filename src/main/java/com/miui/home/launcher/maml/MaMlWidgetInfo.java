package com.miui.home.launcher.maml;

import android.content.Intent;

import com.miui.home.launcher.MIUIWidgetBasicInfo;
import com.miui.home.launcher.LauncherSettings;

/**
 * A MAML (theme engine) widget on a screen (item type 19): the package it is installed from
 * (product id and version), its widget id and span.
 */
public class MaMlWidgetInfo extends MIUIWidgetBasicInfo {
    public int gadgetId = -1;
    public String productId;
    public int configSpanX;
    public int configSpanY;
    public int versionCode;
    public String maMlDownloadUrl;
    public String appPackage;
    public MaMlWidgetView hostView;
    public String maMlTag;
    public boolean isEditable;
    public int priceInCent;
    /** The installed widget package (an .mtz file); empty while it is not installed. */
    public String resPath;
    /** Where the widget's edited settings are kept, and the link that opens its editor. */
    public String configPath;
    public String editUri;
    /** The editor the package names for itself; empty for the usual one. */
    public String customEditUri;
    /** The kind of MAML widget, for the editor's link. */
    public int type;
    private UpgradeListener mUpgradeListener;

    /** The view told when a newer package of the widget is installed. */
    public void setUpgradeListener(UpgradeListener listener) {
        mUpgradeListener = listener;
    }

    public UpgradeListener getUpgradeListener() {
        return mUpgradeListener;
    }


    @Override
    public void load(android.content.Context context, android.database.Cursor c) {
        super.load(context, c);
        this.gadgetId = c.getInt(com.miui.home.launcher.ItemQuery.APPWIDGET_ID);
        this.productId = c.getString(com.miui.home.launcher.ItemQuery.PRODUCT_ID);
        this.resPath = c.getString(com.miui.home.launcher.ItemQuery.URI);
        this.mTitle = c.getString(com.miui.home.launcher.ItemQuery.TITLE);
        this.configSpanX = this.spanX;
        this.configSpanY = this.spanY;
        String intent = c.getString(com.miui.home.launcher.ItemQuery.INTENT);
        if (intent != null) {
            try {
                Intent extras = Intent.parseUri(intent, 0);
                this.pickerID = extras.getStringExtra("pickerId");
                this.versionCode = extras.getIntExtra("versionCode", 0);
                this.addSource = extras.getIntExtra("addSource", 0);
                this.appPackage = extras.getStringExtra("appPackage");
            } catch (java.net.URISyntaxException e) {
                android.util.Log.w("MaMlWidgetInfo", "bad intent " + intent);
            }
        }
    }

    @Override
    public void onAddToDatabase(android.content.Context context, android.content.ContentValues values) {
        super.onAddToDatabase(context, values);
        values.put("appWidgetId", this.gadgetId);
        values.put("product_id", this.productId);
        values.put("uri", this.resPath);
        values.put("title", this.mTitle == null ? null : this.mTitle.toString());
        values.put("intent", getExtraIntentParams().toUri(Intent.URI_INTENT_SCHEME));
    }

    public MaMlWidgetInfo() {
        this.itemType = LauncherSettings.Favorites.ITEM_TYPE_MAML;
    }

    public CharSequence getTitle() {
        return this.mTitle;
    }

    public void setTitle(CharSequence title) {
        this.mTitle = title;
    }

    /** The extras the widget is started with: what it is and where it was added from. */
    public Intent getExtraIntentParams() {
        Intent intent = new Intent();
        intent.putExtra("productId", this.productId);
        intent.putExtra("pickerId", this.pickerID);
        intent.putExtra("versionCode", this.versionCode);
        intent.putExtra("addSource", this.addSource);
        intent.putExtra("appPackage", this.appPackage);
        return intent;
    }
}

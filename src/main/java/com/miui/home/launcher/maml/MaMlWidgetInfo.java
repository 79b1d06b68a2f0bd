package com.miui.home.launcher.maml;

import android.content.Intent;
import android.view.View;

import com.miui.home.launcher.MIUIWidgetBasicInfo;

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
    public View hostView;
    public String maMlTag;
    public boolean isEditable;
    public int priceInCent;

    public MaMlWidgetInfo() {
        this.itemType = 19;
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

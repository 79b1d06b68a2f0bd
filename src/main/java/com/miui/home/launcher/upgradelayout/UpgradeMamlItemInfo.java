/*
 * Describes one MaML widget for the upgraded layout and, when parsed, writes it as a row in the
 * favorites table. The widget package is first installed from its URI; only if that succeeds are
 * the resource path, the launch intent and a newly allocated widget id added to the row.
 */
package com.miui.home.launcher.upgradelayout;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.miui.home.launcher.Application;
import com.miui.home.launcher.LauncherProvider;
import com.miui.home.launcher.maml.MaMlWidgetInfo;
import com.miui.home.launcher.widget.MIUIWidgetCompat;

public class UpgradeMamlItemInfo extends UpgradeLayoutItemInfo {
    public String mPickerId;
    public String mProductId;
    public String mUri;
    public int mVersionCode;

    /**
     * Container is fixed at -100 for every MaML item, and the remaining arguments go to the base
     * class.
     */
    public UpgradeMamlItemInfo(int x, int y, int spanX, int spanY, long screenId, String title, String productId, String uri, int versionCode, int itemFlags, String pickerId, String packageName) {
        super(x, y, spanX, spanY, screenId, -100, title, null, packageName, itemFlags);
        this.mProductId = productId;
        this.mUri = uri;
        this.mVersionCode = versionCode;
        this.mPickerId = pickerId;
    }

    @Override
    public void parse(UpgradeLayoutContext context) {
        // Base parsing runs before the widget columns are added and the row is inserted.
        super.parse(context);
        addMamlWidget(context.mDb);
    }

    private void addMamlWidget(SQLiteDatabase sqLiteDatabase) {
        this.mValues.put("spanX", Integer.valueOf(this.mSpanX));
        this.mValues.put("spanY", Integer.valueOf(this.mSpanY));
        this.mValues.put("itemFlags", Integer.valueOf(this.mItemFlags));
        this.mValues.put("itemType", Integer.valueOf(19));
        this.mValues.put("product_id", this.mProductId);
        this.mValues.put("title", this.mTitle);
        // When the install fails, getMamlInfo is never called, so the row is still inserted but
        // without uri, intent or appWidgetId, and no widget id is allocated.
        if (MIUIWidgetCompat.installMaMlFromExternal(Application.getInstance(), Uri.parse(this.mUri), this.mProductId, this.mVersionCode)) {
            this.mValues.put("uri", MIUIWidgetCompat.getMaMlResPath(getMamlInfo()));
        }
        LauncherProvider.safelyInsertDatabase(sqLiteDatabase, "favorites", null, this.mValues);
    }

    /**
     * Besides building the info, writes the intent and appWidgetId columns into mValues; each call
     * allocates a new widget id, so it should run once per row.
     */
    private MaMlWidgetInfo getMamlInfo() {
        MaMlWidgetInfo info = new MaMlWidgetInfo();
        info.configSpanX = this.mSpanX;
        info.configSpanY = this.mSpanY;
        info.productId = this.mProductId;
        info.pickerID = this.mPickerId;
        info.addSource = 1011;
        info.versionCode = this.mVersionCode;
        info.setTitle(this.mTitle);
        info.maMlDownloadUrl = this.mUri;
        info.gadgetId = MIUIWidgetCompat.allocMaMlWidgetId();
        info.appPackage = this.mPackageName;
        Intent intent = info.getExtraIntentParams();
        // Flag 1 is Intent.URI_INTENT_SCHEME, so the column holds an intent: URI string.
        this.mValues.put("intent", intent.toUri(1));
        this.mValues.put("appWidgetId", Integer.valueOf(info.gadgetId));
        return info;
    }
}

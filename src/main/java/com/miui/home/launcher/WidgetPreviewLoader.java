package com.miui.home.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Loads what a widget picker cell shows for a provider: title, preview, badge and details.
 */
public class WidgetPreviewLoader {
    private final Context mContext;

    public static class QueryResult {
        public String mTitle;
        public String mDescription;
        public boolean mIsShowDetails;
        public View mDetailsPreview;
        public Drawable mPreview;
        public Drawable mBadge;
    }

    public WidgetPreviewLoader(Context context) {
        this.mContext = context;
    }

    /**
     * The preview image, else the provider's icon; details show when the provider describes
     * itself. Null for an item that is no widget provider.
     */
    public QueryResult queryPreview(ItemInfo itemInfo, int width, int height) {
        if (!(itemInfo instanceof LauncherAppWidgetProviderInfo)) {
            return null;
        }
        AppWidgetProviderInfo info = ((LauncherAppWidgetProviderInfo) itemInfo).providerInfo;
        QueryResult result = new QueryResult();
        result.mTitle = info.loadLabel(this.mContext.getPackageManager());
        int density = this.mContext.getResources().getDisplayMetrics().densityDpi;
        Drawable preview = info.loadPreviewImage(this.mContext, density);
        result.mPreview = preview != null ? preview : info.loadIcon(this.mContext, density);
        if (result.mPreview != null && width > 0 && height > 0) {
            result.mPreview.setBounds(0, 0, width, height);
        }
        CharSequence description = info.loadDescription(this.mContext);
        result.mDescription = description == null ? null : description.toString();
        result.mIsShowDetails = result.mDescription != null && !result.mDescription.isEmpty();
        return result;
    }
}

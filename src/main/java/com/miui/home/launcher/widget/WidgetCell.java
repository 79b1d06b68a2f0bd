/*
 * A picker cell for one widget, showing its name, a span such as "4 x 2", a corner badge, a
 * preview image and, when details exist, a more control that opens a details page.
 * applyFromCellItem binds the tag and span text at once, starts a background preview query and
 * hands the result to a WidgetCellConsumer. onPreviewLoaded then fills the views only if the
 * holder is still bound to the same item, since rows are recycled while queries run.
 * onFinishInflate finds the child views, and build flags decide whether the title is single-line
 * or taller and multi-line.
 */
package com.miui.home.launcher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.LauncherAppWidgetProviderInfo;
import com.miui.home.launcher.WidgetPreviewLoader;
import com.miui.home.launcher.common.DeviceLevelUtils;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.launcher.views.LauncherWidgetHostView;

public class WidgetCell extends RelativeLayout {
    /**
     * Low-end or lite devices request previews at 80% of the card size; for example, a 300 px card
     * asks for 240 px.
     */
    private static final float BITMAP_MAX_SIZE_SCALE = DeviceLevelUtils.isLowLevelOrLiteDevice() ? 0.8f : 1.0f;
    /**
     * Title line limit used only when IS_SB_BUILD or IS_KDDI_BUILD is set.
     */
    private static final Integer mTitleMaxLineInJap = 5;
    public ImageView mBadge;
    public LauncherWidgetHostView mLauncherWidgetHostView;
    public LinearLayout mLinearLayout;
    public ImageView mItemMore;
    public ImageView mItemPreview;
    public TextView mItemTitle;
    public TextView mSpan;
    public WidgetDetailsView mWidgetDetailsView;
    public WidgetDetailsCallback mClickCallBack;
    public Context mContext;

    public WidgetCell(Context context) {
        super(context);
        this.mContext = context;
    }

    public WidgetCell(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
    }

    public WidgetCell(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mContext = context;
    }

    private void applyPreviewOnAppWidgetHostView(ItemInfo itemInfo) {
        // Skipped unless Utilities.ATLEAST_S holds and the item is provider info; a zero
        // previewLayout also skips it below.
        if (!Utilities.ATLEAST_S || !(itemInfo instanceof LauncherAppWidgetProviderInfo)) {
            return;
        }
        LauncherAppWidgetProviderInfo launcherAppWidgetProviderInfo = (LauncherAppWidgetProviderInfo) itemInfo;
        if (launcherAppWidgetProviderInfo.providerInfo.previewLayout == 0) {
            return;
        }
        this.mLauncherWidgetHostView = new LauncherWidgetHostView(this.mContext);
        // Overwrites the provider info's initialLayout with its preview layout; because
        // setAppWidgetHostViewPreview passes null RemoteViews, the host view falls back to that
        // layout.
        launcherAppWidgetProviderInfo.providerInfo.initialLayout = launcherAppWidgetProviderInfo.providerInfo.previewLayout;
        setAppWidgetHostViewPreview(this.mLauncherWidgetHostView, launcherAppWidgetProviderInfo, null);
    }

    private int getFillHeightOnJapDevice() {
        return getResources().getDimensionPixelSize(R.dimen.widget_height_fill_on_jap);
    }

    private void setImageDrawable(int spanX, int spanY, Matrix matrix, ImageView imageView, Drawable drawable) {
        // A null drawable leaves the image view as it was.
        if (drawable == null) {
            return;
        }
        matrix.reset();
        int dimension = Application.getInstance().getResources().getDimensionPixelSize(R.dimen.widget_grid_image_card_size);
        // 1x1 items and square drawables are scaled to the smaller trigon size and centered in the
        // card. preTranslate acts before the scale, so the offset is divided by it: with a 300
        // card, a 200 trigon and a 100x100 drawable, the scale is 2, the offset 50 and the
        // translate 25.
        if ((spanX == 1 && spanY == 1) || drawable.getIntrinsicHeight() == drawable.getIntrinsicWidth()) {
            int dimension2 = Application.getInstance().getResources().getDimensionPixelSize(R.dimen.widget_grid_image_card_size_trigon);
            float intrinsicWidth = (float) dimension2 / drawable.getIntrinsicWidth();
            float intrinsicHeight = (float) dimension2 / drawable.getIntrinsicHeight();
            matrix.preScale(intrinsicWidth, intrinsicHeight);
            float f = (dimension - dimension2) / 2.0f;
            matrix.preTranslate(f / intrinsicWidth, f / intrinsicHeight);
        } else {
            // Other drawables get one uniform scale that fits their width to the card; a 600 px
            // wide drawable on a 300 px card scales by 0.5, and its height follows the same
            // factor.
            float intrinsicWidth2 = (float) dimension / drawable.getIntrinsicWidth();
            matrix.preScale(intrinsicWidth2, intrinsicWidth2);
        }
        imageView.setImageMatrix(matrix);
        imageView.setImageDrawable(drawable);
    }

    private void setItemLayout() {
        // Builds with neither flag just keep the title on one line; SB and KDDI builds grow the
        // cell, the title and the span by the same fill height.
        if (!DeviceConfig.IS_SB_BUILD && !DeviceConfig.IS_KDDI_BUILD) {
            this.mItemTitle.setSingleLine(true);
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height += getFillHeightOnJapDevice();
        setLayoutParams(layoutParams);
        setTitleLayout();
        setSpanLayout();
    }

    private void setSpanLayout() {
        TextView textView = this.mSpan;
        if (textView == null) {
            return;
        }
        // The cast needs the span's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.height += getFillHeightOnJapDevice();
        // 16 is Gravity.CENTER_VERTICAL, which centers the span text in its taller box.
        layoutParams.gravity = 16;
        this.mSpan.setLayoutParams(layoutParams);
    }

    private void setTitleLayout() {
        TextView textView = this.mItemTitle;
        if (textView == null) {
            return;
        }
        textView.setMaxLines(mTitleMaxLineInJap.intValue());
        this.mItemTitle.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.mItemTitle.getLayoutParams();
        layoutParams.height += getFillHeightOnJapDevice();
        this.mItemTitle.setLayoutParams(layoutParams);
    }

    void applyFromCellItem(ItemInfo itemInfo, final WidgetsHorizontalAdapter.ViewHolder viewHolder, final Matrix matrix, final WidgetPreviewLoader widgetPreviewLoader) {
        applyPreviewOnAppWidgetHostView(itemInfo);
        setTag(itemInfo);
        // Span text and its spoken description are bound right away; only the title, badge and
        // images wait for the query.
        this.mSpan.setText(String.format("%d x %d", Integer.valueOf(itemInfo.spanX), Integer.valueOf(itemInfo.spanY)));
        Resources resources = Application.getInstance().getResources();
        this.mSpan.setContentDescription(resources.getString(R.string.widget_size_information, Integer.valueOf(itemInfo.spanX), Integer.valueOf(itemInfo.spanY)));
        // Requested preview size is the card size times BITMAP_MAX_SIZE_SCALE, truncated to int
        // and used for both width and height.
        final int dimension = (int) (resources.getDimensionPixelSize(R.dimen.widget_grid_image_card_size) * BITMAP_MAX_SIZE_SCALE);
        // Load the preview in the background, then bind it on the worker callback
        AsyncTaskExecutorHelper.execParallel(
                unused -> WidgetCell.queryPreview(widgetPreviewLoader, itemInfo, dimension, dimension),
                new WidgetCellConsumer(this, viewHolder, itemInfo, matrix),
                null);
    }

    static WidgetPreviewLoader.QueryResult queryPreview(WidgetPreviewLoader widgetPreviewLoader, ItemInfo itemInfo, int width, int height) {
        // Any exception from the loader becomes null, which onPreviewLoaded treats as an empty
        // cell.
        try {
            return widgetPreviewLoader.queryPreview(itemInfo, width, height);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public /* synthetic */ void _lambda$applyFromCellItem$1$WidgetCell(WidgetsHorizontalAdapter.ViewHolder viewHolder, ItemInfo itemInfo, Matrix matrix, WidgetPreviewLoader.QueryResult queryResult) {
        onPreviewLoaded(viewHolder, itemInfo, matrix, queryResult);
    }

    public void onPreviewLoaded(WidgetsHorizontalAdapter.ViewHolder viewHolder, ItemInfo itemInfo, final Matrix matrix, final WidgetPreviewLoader.QueryResult queryResult) {
        // The holder may have been rebound to another item while the query ran; such a stale
        // result is dropped.
        if (viewHolder.mItemInfo != itemInfo) {
            return;
        }
        // No result clears every field and the click listener, so nothing from a previous binding
        // stays on a reused cell.
        if (queryResult == null) {
            this.mItemTitle.setText("");
            setContentDescription("");
            this.mItemPreview.setImageDrawable(null);
            this.mBadge.setImageDrawable(null);
            this.mItemMore.setImageDrawable(null);
            this.mLinearLayout.setOnClickListener(null);
            return;
        }
        this.mItemTitle.setText(queryResult.mTitle);
        setContentDescription(queryResult.mTitle);
        // Only items with details get the more icon and a click handler. The click passes the
        // description, the current title, the details view and the preview to mClickCallBack,
        // which must have been set by then.
        if (queryResult.mIsShowDetails) {
            this.mItemMore.setImageDrawable(this.mContext.getDrawable(R.drawable.more_regular));
            this.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WidgetCell.this.mClickCallBack.onJumpClick(queryResult.mDescription, WidgetCell.this.mItemTitle.getText().toString(), queryResult.mDetailsPreview, queryResult.mPreview);
                }
            });
        } else {
            this.mItemMore.setImageDrawable(null);
            this.mLinearLayout.setOnClickListener(null);
        }
        this.mBadge.setImageDrawable(queryResult.mBadge);
        setImageDrawable(itemInfo.spanX, itemInfo.spanY, matrix, this.mItemPreview, queryResult.mPreview);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mItemTitle = (TextView) findViewById(R.id.widgetName);
        this.mItemPreview = (ImageView) findViewById(R.id.widgetPreview);
        this.mSpan = (TextView) findViewById(R.id.widgetSpan);
        this.mBadge = (ImageView) findViewById(R.id.widget_corner_badge);
        this.mWidgetDetailsView = (WidgetDetailsView) findViewById(R.id.details_widget_view);
        this.mLinearLayout = (LinearLayout) findViewById(R.id.widgetMore);
        this.mItemMore = (ImageView) findViewById(R.id.widgetNextPage);
        // Runs after the children are found, because the layout tweaks change the title and span
        // views.
        setItemLayout();
    }

    public void setAppWidgetHostViewPreview(LauncherWidgetHostView launcherWidgetHostView, LauncherAppWidgetProviderInfo launcherAppWidgetProviderInfo, RemoteViews remoteViews) {
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, which keeps the preview host view out of
        // accessibility.
        launcherWidgetHostView.setImportantForAccessibility(2);
        launcherWidgetHostView.setAppWidget(-1, launcherAppWidgetProviderInfo.providerInfo);
        launcherWidgetHostView.updateAppWidget(remoteViews);
    }

    public void setWidgetDetailsCallback(WidgetDetailsCallback widgetDetailsCallback) {
        this.mClickCallBack = widgetDetailsCallback;
    }
}

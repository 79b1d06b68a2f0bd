/*
 * A page of the widget picker that switches between a thumbnail list and a details view. One
 * WidgetDetailsCallback, created in onFinishInflate and given to both views, shows details on a
 * jump click and returns to the list on the button click. setVisibility tints the background when
 * the page is shown and, when it is hidden, frees thumbnail memory and resets to the list. The
 * exit-animation hooks block adding widgets while the page leaves. Drag controller, screen type
 * and adapter reset are forwarded to the thumbnail view, so they need onFinishInflate to have run.
 */
package com.miui.home.launcher.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragController;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.view.LauncherActionBar;
import com.miui.home.launcher.wallpaper.WallpaperManagerCompat;

public class WidgetsPreviewPage extends LinearLayout {
    private int mBgMask;
    private WidgetDetailsView mWidgetDetailsView;
    private WidgetThumbnailView mWidgetThumbnailView;
    private WidgetDetailsCallback widgetDetailsCallback;

    public WidgetsPreviewPage(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WidgetsPreviewPage(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.mBgMask = getResources().getColor(R.color.subscription_view_mask_color);
        // Top padding is the status bar height when the device config asks for it, otherwise 0;
        // the other paddings are kept.
        setPadding(getPaddingStart(), DeviceConfig.doLauncherHavePaddingTopForStatusBarAndNotch() ? Utilities.getStatusBarHeight(getContext()) : 0, getPaddingEnd(), getPaddingBottom());
    }

    public void onExitAnimationEnd() {
        WidgetThumbnailView widgetThumbnailView = this.mWidgetThumbnailView;
        if (widgetThumbnailView != null) {
            widgetThumbnailView.setAddWidgetEnable(true);
        }
    }

    public void onExitAnimationStart() {
        // The null check covers calls made before inflation has found the thumbnail view.
        WidgetThumbnailView widgetThumbnailView = this.mWidgetThumbnailView;
        if (widgetThumbnailView != null) {
            widgetThumbnailView.setAddWidgetEnable(false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mWidgetThumbnailView = (WidgetThumbnailView) findViewById(R.id.widget_thumbnail_view);
        this.mWidgetDetailsView = (WidgetDetailsView) findViewById(R.id.details_widget_view);
        this.widgetDetailsCallback = new WidgetDetailsCallback() {
            @Override
            public void onButtonClick() {
                WidgetsPreviewPage.this.mWidgetThumbnailView.setVisibility(0);
                WidgetsPreviewPage.this.mWidgetDetailsView.setVisibility(8);
            }

            @Override
            public void onJumpClick(String description, String title, View view, Drawable drawable) {
                // Only one of the two views is visible at a time: a jump click shows details and
                // hides the list, and the button click does the reverse.
                WidgetsPreviewPage.this.mWidgetDetailsView.setVisibility(0);
                WidgetsPreviewPage.this.mWidgetThumbnailView.setVisibility(8);
                WidgetsPreviewPage.this.mWidgetDetailsView.setDetailsView(description, title, view, drawable);
            }
        };
        this.mWidgetThumbnailView.setWidgetDetailsCallback(this.widgetDetailsCallback);
        this.mWidgetDetailsView.setWidgetDetailsCallback(this.widgetDetailsCallback);
        ((LauncherActionBar) findViewById(R.id.widget_action_bar)).setTitle(R.string.action_bar_title_widget);
    }

    public void resetAdapter() {
        this.mWidgetThumbnailView.resetAdapter();
    }

    public void setDragController(DragController dragController) {
        this.mWidgetThumbnailView.setDragController(dragController);
    }

    public void setScreenType(int screenType) {
        this.mWidgetThumbnailView.setScreenType(screenType);
    }

    @Override
    public void setVisibility(int visibility) {
        int bgColor;
        // Super runs first; 0 is VISIBLE and 8 is GONE, while INVISIBLE takes neither branch
        // below.
        super.setVisibility(visibility);
        if (visibility == 0) {
            // Lite or middle builds use the plain mask; others blend the wallpaper's blur color
            // with it.
            if (DeviceConfig.isMiuiLiteOrMiddleVersion()) {
                bgColor = this.mBgMask;
            } else {
                // Fall back to the plain mask if the wallpaper color can't be read
                try {
                    bgColor = Utilities.addTwoColor(Utilities.getFastBlurColor(WallpaperManagerCompat.getInstance(Application.getInstance()).getCurrentWallpaper()), this.mBgMask);
                } catch (Exception e) {
                    bgColor = this.mBgMask;
                }
            }
            setBackgroundColor(bgColor);
            WidgetThumbnailView widgetThumbnailView = this.mWidgetThumbnailView;
            if (widgetThumbnailView != null) {
                widgetThumbnailView.setAddWidgetEnable(true);
            }
        }
        if (visibility == 8) {
            this.mWidgetThumbnailView.releaseMemory();
            // Resetting here means the next show starts on the list rather than on the details
            // view.
            this.mWidgetThumbnailView.setVisibility(0);
            this.mWidgetDetailsView.setVisibility(8);
        }
    }
}

package com.miui.home.launcher.widget.device;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.home.library.utils.AsyncTaskExecutorHelper;

/**
 * Spread over the launcher's window while a widget is edited on a large screen: the wallpaper,
 * and a frame where the widget's preview shows.
 */
public class MIUIWidgetPreviewLayer extends FrameLayout {
    private final View mPreview;

    public MIUIWidgetPreviewLayer(Context context) {
        super(context);
        this.mPreview = new View(context);
        addView(this.mPreview, new FrameLayout.LayoutParams(0, 0));
    }

    /** Loads the wallpaper off the main thread, then shows it (fading in when animate). */
    public void attachWallpaper(boolean animate) {
        Context context = getContext();
        AsyncTaskExecutorHelper.execParallel(v -> {
            Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
            return wallpaper instanceof BitmapDrawable ? ((BitmapDrawable) wallpaper).getBitmap() : null;
        }, new MIUIWidgetPreviewLayerConsumer(this, animate), null);
    }

    public void _lambda$attachWallpaper$2$MIUIWidgetPreviewLayer(boolean animate, Bitmap wallpaper) {
        if (wallpaper == null) {
            return;
        }
        setBackground(new BitmapDrawable(getResources(), wallpaper));
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).start();
        }
    }

    /** Puts the preview frame on these bounds, given on the screen. */
    public void updatePreviewPosition(Rect bound) {
        int[] location = {0, 0};
        getLocationOnScreen(location);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.mPreview.getLayoutParams();
        // Asked on each draw: an unchanged place asks for no new layout.
        if (params.leftMargin == bound.left - location[0] && params.topMargin == bound.top - location[1] && params.width == bound.width() && params.height == bound.height()) {
            return;
        }
        params.leftMargin = bound.left - location[0];
        params.topMargin = bound.top - location[1];
        params.width = bound.width();
        params.height = bound.height();
        this.mPreview.setLayoutParams(params);
    }
}

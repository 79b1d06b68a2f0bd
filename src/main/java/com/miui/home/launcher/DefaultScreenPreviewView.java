/*
 * Builds the default-screen picker from the workspace. prepareToShow snaps every workspace screen
 * at a quarter of its size into a thumbnail tagged with its screen id, groups the thumbnails three
 * to a page, then frames the current default through updateBorders. setWorkspace must come before
 * prepareToShow. invalidateThumbnails rebuilds only while the view is visible and has a workspace.
 * Showing and hiding fade the view with Folme, and hiding calls onHideComplete once the fade ends.
 */
package com.miui.home.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import miuix.animation.Folme;
import miuix.animation.base.AnimConfig;
import miuix.animation.listener.TransitionListener;

/**
 * The edit mode's thumbnails of the screens, three to a page, for picking the default (home)
 * screen: a click on one makes it the default, saves it and shows that screen.
 */
public class DefaultScreenPreviewView extends EditModeThumbnailView {
    private static final int THUMBNAILS_PER_PAGE = 3;
    private static final float THUMBNAIL_SCALE = 0.25f;
    private final View.OnClickListener mClickListener = new DefaultScreenPreviewView$2(this);
    private Workspace mWorkspace;

    public DefaultScreenPreviewView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setWorkspace(Workspace workspace) {
        mWorkspace = workspace;
    }

    /**
     * These two static helpers let code outside the class read the workspace and refresh the
     * frames.
     */
    static Workspace _access$000(DefaultScreenPreviewView view) {
        return view.mWorkspace;
    }

    static void _access$100(DefaultScreenPreviewView view) {
        view.updateBorders();
    }

    @Override
    public void prepareToShow() {
        removeAllScreens();
        LinearLayout page = null;
        for (int i = 0; i < mWorkspace.getScreenCount(); i++) {
            // Because i starts at 0, the first pass always makes a page. With seven screens, pages
            // start at i = 0, 3 and 6, holding 3, 3 and 1 thumbnails.
            if (i % THUMBNAILS_PER_PAGE == 0) {
                page = new LinearLayout(getContext());
                page.setGravity(Gravity.CENTER);
                addView(page);
            }
            DefaultScreenPreviewBorder border = new DefaultScreenPreviewBorder(getContext());
            border.setTag(mWorkspace.getScreenIdByIndex(i));
            border.setImageBitmap(snapshot(mWorkspace.getCellLayout(i)));
            border.setOnClickListener(mClickListener);
            // Zero width with weight 1 shares each page's width equally, so a page holding one
            // thumbnail gives it the whole width.
            page.addView(border, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateBorders();
    }

    /** The screens changed: while the preview shows, it snaps them afresh. */
    public void invalidateThumbnails() {
        if (getVisibility() == VISIBLE && mWorkspace != null) {
            prepareToShow();
        }
    }

    private static Bitmap snapshot(View screen) {
        // The floor of 1 keeps createBitmap from getting a zero size when a screen is not laid out
        // yet. A 1080 x 2340 screen gives a 270 x 585 bitmap.
        int width = Math.max(1, (int) (screen.getWidth() * THUMBNAIL_SCALE));
        int height = Math.max(1, (int) (screen.getHeight() * THUMBNAIL_SCALE));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas first lets the screen draw at its own size and land in the smaller
        // bitmap.
        canvas.scale(THUMBNAIL_SCALE, THUMBNAIL_SCALE);
        screen.draw(canvas);
        return bitmap;
    }

    /** Frames the default screen's thumbnail and moves TalkBack to it. */
    private void updateBorders() {
        long defaultScreenId = DeviceConfig.getCurrentDefaultScreenId();
        for (int i = 0; i < getScreenCount(); i++) {
            LinearLayout page = (LinearLayout) getScreen(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                DefaultScreenPreviewBorder border = (DefaultScreenPreviewBorder) page.getChildAt(j);
                // The cast unboxes the tag, so the screen ids compare by value.
                boolean checked = ((Long) border.getTag()) == defaultScreenId;
                border.setChecked(checked);
                if (checked) {
                    post(new DefaultScreenPreviewView$1(this, border));
                }
            }
        }
    }

    @Override
    public void showWithFolmeAnim() {
        setVisibility(View.VISIBLE);
        Folme.useAt(this).visible().show();
    }

    @Override
    public void hideWithFolmeAnim() {
        Folme.useAt(this).visible().hide(new AnimConfig().addListeners(new TransitionListener() {
            @Override
            public void onComplete(Object toTag) {
                onHideComplete();
            }
        }));
    }
}

/*
 * Holds one centred ImageView and a current state, which is either the normal or the gone
 * constant. Callers give two icon resources, and onWallpaperColorChanged shows the one that suits
 * the status bar background, then reapplies the state's colours. changeToNormalState and
 * changeToGoneState switch the state, visibility and alpha, with an optional fade. Touches on a
 * normal button show the pressed state's colours until the finger lifts or the gesture is
 * cancelled.
 */
package com.miui.home.launcher.multiselect;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miui.home.launcher.WallpaperUtils;

/**
 * A button of the edit-mode top menu: an icon (one for dark, one for light wallpapers) that is
 * shown (normal state) or gone, and takes the colours of its state when pressed.
 */
public class TopMenuContainer extends FrameLayout implements WallpaperUtils.WallpaperColorChangedListener {
    protected static final TopMenuState NORMAL_STATE = new TopMenuState(null, "normal");
    protected static final TopMenuState GONE_STATE = new TopMenuState(null, "gone");
    private final ImageView mIcon;
    private int mIconResId;
    private int mIconResIdLightWallpaper;
    /**
     * The button starts gone, matching the GONE visibility the constructor sets.
     */
    private TopMenuState mState = GONE_STATE;

    public TopMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setImageResource(int iconResId, int iconResIdLightWallpaper) {
        mIconResId = iconResId;
        mIconResIdLightWallpaper = iconResIdLightWallpaper;
        onWallpaperColorChanged();
    }

    @Override
    public void onWallpaperColorChanged() {
        int resId = WallpaperUtils.hasLightBgForStatusBar() ? mIconResIdLightWallpaper : mIconResId;
        // A resource id of 0 means none was set, so the current image is kept.
        if (resId != 0) {
            mIcon.setImageResource(resId);
        }
        // Reapplying the state works out the tint and background again for the new wallpaper
        // brightness.
        applyState(mState);
    }

    protected TopMenuState getPressedState() {
        return NORMAL_STATE;
    }

    protected TopMenuState getDragOverState() {
        return NORMAL_STATE;
    }

    public boolean isNormalState() {
        return mState == NORMAL_STATE;
    }

    public void changeToNormalState(boolean needAnim) {
        applyState(NORMAL_STATE);
        setVisibility(VISIBLE);
        if (needAnim) {
            setAlpha(0f);
            animate().alpha(1f).setInterpolator(MultiSelectModeMenu.TOP_MENU_ANIM_INTERPOLATOR).start();
        } else {
            // Cancelling stops a running fade-out from lowering the alpha after it is set to 1.
            animate().cancel();
            setAlpha(1f);
        }
    }

    public void changeToGoneState(boolean needAnim) {
        applyState(GONE_STATE);
        // A button that is not visible has nothing to fade, so it is set GONE at once.
        if (needAnim && getVisibility() == VISIBLE) {
            animate().alpha(0f).setInterpolator(MultiSelectModeMenu.TOP_MENU_ANIM_INTERPOLATOR).withEndAction(() -> {
                // If the button went back to normal during the fade, this end action leaves it
                // visible.
                if (mState == GONE_STATE) {
                    setVisibility(GONE);
                }
            }).start();
        } else {
            setVisibility(GONE);
        }
    }

    /** Shows the state's colours; states without colours (normal, gone) show the plain icon. */
    protected void applyState(TopMenuState state) {
        // Only the two base states are stored. Pressed or drag-over states change colours without
        // replacing mState, so isNormalState stays true while a finger is down.
        if (state == NORMAL_STATE || state == GONE_STATE) {
            mState = state;
        }
        TopMenuColor color = state.getColor();
        boolean light = WallpaperUtils.hasLightBgForStatusBar();
        if (color == null) {
            mIcon.clearColorFilter();
            setBackground(null);
        } else {
            mIcon.setColorFilter(color.getIconColor(getContext(), light));
            setBackground(new ColorDrawable(color.getBgColor(getContext(), light)));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a normal button reacts to touches. Up or cancel brings back the plain normal
        // colours.
        if (isNormalState()) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                applyState(getPressedState());
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                applyState(NORMAL_STATE);
            }
        }
        return super.onTouchEvent(event);
    }
}

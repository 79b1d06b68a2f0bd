package com.miui.home.launcher;

import android.graphics.Canvas;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.miui.home.launcher.common.Utilities;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view of an app or shortcut item; its tag is the ShortcutInfo it shows.
 */
public class ShortcutIcon extends ItemIcon implements com.miui.home.launcher.anim.LaunchAppAndBackHomeAnimTarget, com.miui.home.launcher.interfaces.IEditable {
    private boolean mEditMode;

    public ShortcutIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        post(new ShortcutIconInitRunnable(this));
    }

    /** Once its item is bound: an item marked new (item flag 4) shows its mark at once. */
    public void _lambda$new$4$ShortcutIcon() {
        if (getTag() instanceof ShortcutInfo && (((ShortcutInfo) getTag()).itemFlags & 4) != 0) {
            updateNewInstallIndicator(true);
        }
    }

    /** An app closes back into this icon: its layers make ready to be brought back. */
    public void onBackAnimStart() {
        if (mIconImageView.getDrawable() instanceof com.miui.home.launcher.graphics.drawable.LayerAdaptiveIconDrawable) {
            ((com.miui.home.launcher.graphics.drawable.LayerAdaptiveIconDrawable) mIconImageView.getDrawable()).prepareBackAnim();
        }
    }

    /** Hands a step of the back-home animation ("back_home_start", ...) on to the icon's layers. */
    public void updateBackAnim(String eventName) {
        if (mIconImageView.getDrawable() instanceof com.miui.home.launcher.graphics.drawable.LayerAdaptiveIconDrawable) {
            ((com.miui.home.launcher.graphics.drawable.LayerAdaptiveIconDrawable) mIconImageView.getDrawable()).updateBackAnim(eventName);
        }
    }

    /** The back-home animation is over: the layers rest again. */
    public void resetBackAnim() {
        if (mIconImageView.getDrawable() instanceof com.miui.home.launcher.graphics.drawable.LayerAdaptiveIconDrawable) {
            ((com.miui.home.launcher.graphics.drawable.LayerAdaptiveIconDrawable) mIconImageView.getDrawable()).resetBackAnim();
        }
    }

    private String mMessageText;

    /** A view that lists the shortcut icons it shows (the dock, the app drawer). */
    public interface ShortcutIconContainer extends com.miui.home.launcher.ShortcutIconContainer {
    }

    @Override
    public String getMessageText() {
        return mMessageText;
    }

    public void setMessageText(String text) {
        mMessageText = text;
        setContentDescription(text == null ? getTitle() : getTitle() + " " + text);
        invalidate();
    }

    private boolean mShowNewInstallIndicator;

    private com.miui.home.launcher.anim.NewInstallLightAnim mNewInstallLightAnim;

    /** Shows (or hides) the mark of an app that is newly installed and not opened yet; a light sweeps over the icon as the mark appears. */
    public void updateNewInstallIndicator(boolean show) {
        if (show && !mShowNewInstallIndicator && mNewInstallLightAnim == null) {
            mNewInstallLightAnim = new com.miui.home.launcher.anim.NewInstallLightAnim(this);
            mNewInstallLightAnim.mAnimFinishCallback = () -> mNewInstallLightAnim = null;
            mNewInstallLightAnim.start();
        }
        mShowNewInstallIndicator = show;
        invalidate();
    }

    public boolean isShowNewInstallIndicator() {
        return mShowNewInstallIndicator;
    }

    /** The message badge (drawn by ItemIcon), or else the new-install dot in the indicator's colour beside the title. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float radius = mIconImageView.getWidth() / 8f;
        if (mMessageText == null && mShowNewInstallIndicator) {
            mMarkPaint.setColor(com.miui.home.launcher.newInstallIndicator.NewInstallIndicatorController.getController().getIndicatorColor());
            canvas.drawCircle(mTitle.getLeft() - radius / 2, mTitle.getTop() + mTitle.getHeight() / 2f, radius / 2, mMarkPaint);
        }
    }

    public static ShortcutIcon fromInfo(Context context, ShortcutInfo info, IconCache iconCache) {
        ShortcutIcon icon = new ShortcutIcon(context, null);
        bindInfo(icon, context, info, iconCache);
        return icon;
    }

    /**
     * The icon of the item from a layout (a kind of icon with views of its own, e.g. the cloud
     * badge); the item is bound once the view is attached.
     */
    public static ShortcutIcon fromXml(int resId, Launcher launcher, ViewGroup group, ShortcutInfo info) {
        ShortcutIcon icon = (ShortcutIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
        icon.setTag(info);
        icon.post(new ShortcutIconFromXmlRunnable(icon, info, launcher));
        return icon;
    }

    static void _lambda$fromXml$0(ShortcutIcon icon, ShortcutInfo info, Launcher launcher) {
        bindInfo(icon, launcher, info, Application.getLauncherApplication(launcher).getIconCache());
    }

    /** Shows the icon picture: the drawable, else the bitmap. */
    public void setIconImageView(Drawable drawable, Bitmap bitmap) {
        setIcon(drawable != null ? drawable : new BitmapDrawable(getResources(), bitmap));
    }

    /** The icon left the launcher: what it still plays stops. */
    public void onIconRemoved() {
        animate().cancel();
        mIconImageView.animate().cancel();
    }

    /** Shows the item on the view and joins them; clicks go to the launcher. */
    protected static void bindInfo(ShortcutIcon icon, Context context, ShortcutInfo info, IconCache iconCache) {
        icon.setTag(info);
        icon.setTitle(info.mTitle);
        info.getIconAsync(context, iconCache, context.getPackageManager().getDefaultActivityIcon(),
                info.getFillShortcutIconConsumer(icon, context instanceof Launcher ? (Launcher) context : null));
        info.setBuddyIconView(icon);
        if (context instanceof Launcher) {
            icon.setOnClickListener((Launcher) context);
            icon.setOnLongClickListener((Launcher) context);
        }
    }

    public android.widget.TextView getTitleView() {
        return mTitle;
    }

    public android.widget.ImageView getIconImageView() {
        return mIconImageView;
    }

    /** The corner radius of the icon picture, which an app's window opens from and closes into. */
    @Override
    public float getIconRadius() {
        return DeviceConfig.getDefaultIconRadius(getContext(), mIconImageView.getHeight());
    }

    /** Shows the icon as in (or out of) the editing of the screens. */
    @Override
    public void setEditMode(boolean editMode, boolean animate) {
        mEditMode = editMode;
        setActivated(editMode);
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /** The icon as drawn now, for the burst of a deleted item; null when it has no size. */
    public Bitmap getBoomAnimBitmap() {
        return Utilities.captureSnapshot(mIconImageView);
    }

    /** Puts the on-screen centre of the icon picture in center; false while it has no size. */
    public boolean getIconImageViewCenterPoint(int[] center) {
        if (mIconImageView.getWidth() <= 0 || mIconImageView.getHeight() <= 0) {
            return false;
        }
        mIconImageView.getLocationOnScreen(center);
        center[0] += mIconImageView.getWidth() / 2;
        center[1] += mIconImageView.getHeight() / 2;
        return true;
    }
}

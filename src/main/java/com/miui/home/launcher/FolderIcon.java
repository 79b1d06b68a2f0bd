package com.miui.home.launcher;

import android.content.Context;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.List;

/**
 * A folder on a screen: its title and the icon of its first item. Its tag is the FolderInfo.
 */
public class FolderIcon extends ItemIcon implements Folder.FolderCallback, DropTarget {
    public FolderInfo mInfo;
    private boolean mShowNewInstallIndicator;

    private boolean mIsPreRemoved;
    private Drawable mBackground;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (mInfo != null && getContext() instanceof Launcher) {
                ((Launcher) getContext()).openFolder(mInfo);
            }
        });
    }

    public static FolderIcon fromInfo(Context context, FolderInfo info, IconCache iconCache) {
        FolderIcon icon = create(context, info.itemType);
        icon.mInfo = info;
        icon.setTag(info);
        info.icon = icon;
        info.setBuddyIconView(icon);
        if (context instanceof Launcher) {
            icon.setOnLongClickListener((Launcher) context);
        }
        icon.setTitle(info.getTitle(context));
        icon.updateBackground();
        icon.loadItemIcons(false);
        return icon;
    }

    /**
     * The view of the folder's kind: a big folder (types 21 to 25) from its layout, whose preview
     * is a grid of its first apps; any other folder in one cell.
     */
    private static FolderIcon create(Context context, int itemType) {
        int layout;
        switch (itemType) {
            case 21:
            case 22:
                layout = com.miui.home.R.layout.folder_icon_2x2;
                break;
            case 23:
                layout = com.miui.home.R.layout.folder_icon_2x1_3;
                break;
            case 24:
                layout = com.miui.home.R.layout.folder_icon_1x2_3;
                break;
            case 25:
                layout = com.miui.home.R.layout.folder_icon_4x2_10;
                break;
            default:
                return new com.miui.home.launcher.folder.FolderIcon1x1(context, null);
        }
        FolderIcon icon = (FolderIcon) android.view.LayoutInflater.from(context).inflate(layout, null);
        if (itemType == 22) {
            // Two by two cells previewing nine: a grid of three by three.
            ((com.miui.home.launcher.folder.FolderIcon2x2) icon).setIconNumX(3);
            ((com.miui.home.launcher.folder.FolderIcon2x2) icon).setIconNumY(3);
        }
        return icon;
    }

    /** The preview in the predicted order while the folder's prediction is on, else in the folder's order. */
    @Override
    public void loadItemIcons(boolean animate) {
        loadItemIcons(animate, mInfo.isAppPredictOpen());
    }

    /** Shows the first item (of the predicted list when asked and there is one) as the preview. */
    @Override
    public void loadItemIcons(boolean animate, boolean usePredictList) {
        List<ShortcutInfo> items = usePredictList && mInfo.getAppPredictList() != null ? mInfo.getAppPredictList() : mInfo.getContents();
        Drawable preview = null;
        for (ShortcutInfo item : items) {
            preview = item.getIconDrawable();
            if (preview == null && item instanceof AppInfo) {
                preview = ((AppInfo) item).getIconDrawable(getContext(), Application.getLauncherApplication().getIconCache(), null);
            }
            if (preview != null) {
                break;
            }
        }
        setIcon(preview);
    }

    /** The text of the message badge (drawn by ItemIcon): the unread count of its apps, else "" while the new-install indicator shows. */
    @Override
    public String getMessageText() {
        String count = Launcher.getLauncher(this).mNotificationCallback.getFolderMessageText(mInfo);
        return count != null ? count : mShowNewInstallIndicator ? "" : null;
    }

    public void updateNewInstallIndicator(boolean show) {
        mShowNewInstallIndicator = show;
    }

    @Override
    public boolean isDropEnabled() {
        return !mIsPreRemoved;
    }

    /** A folder takes apps and shortcuts, not folders or widgets. */
    @Override
    public boolean acceptDrop(DragObject d) {
        for (int i = 0; i < d.getDraggingSize(); i++) {
            ItemInfo info = d.getDragInfo(i);
            if (!(info instanceof ShortcutInfo) || info == mInfo) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDragEnter(DragObject d) {
        mIconImageView.setScaleX(1.1f);
        mIconImageView.setScaleY(1.1f);
    }

    @Override
    public void onDragOver(DragObject d) {
    }

    @Override
    public void onDragExit(DragObject d) {
        mIconImageView.setScaleX(1.0f);
        mIconImageView.setScaleY(1.0f);
    }

    @Override
    public void onDropStart(DragObject d) {
    }

    /** The dropped items leave their places and join the folder, after its items. */
    @Override
    public boolean onDrop(DragObject d) {
        onDragExit(d);
        Launcher launcher = (Launcher) getContext();
        for (int i = 0; i < d.getDraggingSize(); i++) {
            ShortcutInfo item = (ShortcutInfo) d.getDragInfo(i);
            View source = d.getSourceView(i);
            if (source != null && source.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) source.getParent()).removeView(source);
            }
            FolderInfo from = item.container > 0 ? launcher.getFolderInfoById(item.container) : null;
            if (from != null && from != mInfo) {
                from.remove(item);
                from.notifyDataSetChanged();
                from.refreshPreviewIcons();
            }
            mInfo.add(item, true, com.miui.home.launcher.allapps.LauncherModeController.getCurrentMode());
            item.screenId = mInfo.screenId;
            item.cellY = 0;
            LauncherModel.updateItemInDatabase(launcher, item);
        }
        mInfo.notifyDataSetChanged();
        mInfo.refreshPreviewIcons();
        return true;
    }

    /** Puts the place of the preview (the icon picture) on the screen in rect; answers its scale. */
    @Override
    public float getPreviewPosition(Rect rect) {
        int[] location = new int[2];
        mIconImageView.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + mIconImageView.getWidth(), location[1] + mIconImageView.getHeight());
        return 1.0f;
    }

    /** Set while the icon is being taken away, so an animation does not show it again. */
    public boolean isPreRemoved() {
        return mIsPreRemoved;
    }

    /** Redraws the badge from the folder's message. */
    public void updateMessage() {
        setContentDescription(mInfo.getMessageText() == null ? mInfo.getTitle(getContext()) : mInfo.getTitle(getContext()) + " " + mInfo.getMessageText());
        invalidate();
    }

    /** The picture behind the preview: the folder background drawable, made once. */
    public void updateBackground() {
        mIconImageView.setBackground((Drawable) new FolderIconBackgroundSupplier(this).get());
    }

    static Object _lambda$updateBackground$2(FolderIcon folderIcon) {
        if (folderIcon.mBackground == null) {
            android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
            background.setColor(0x33ffffff);
            background.setCornerRadius(12 * folderIcon.getResources().getDisplayMetrics().density);
            folderIcon.mBackground = background;
        }
        return folderIcon.mBackground;
    }

    /** Shrinks the icon away, then takes the folder off its screen and out of the database. */
    public void deleteSelf() {
        mIsPreRemoved = true;
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(200);
        animator.addUpdateListener(new FolderIconDeleteUpdateListener(this));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) getParent()).removeView(FolderIcon.this);
                }
                LauncherModel.deleteItemFromDatabase(getContext(), mInfo);
            }
        });
        animator.start();
    }

    void _lambda$deleteSelf$1$FolderIcon(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        setScaleX(value);
        setScaleY(value);
        setAlpha(value);
    }

    /** A folder left empty removes itself from its screen and from the database. */
    public void checkToDeleteSelf() {
        if (mInfo.count() == 0 && getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
            LauncherModel.deleteItemFromDatabase(getContext(), mInfo);
        }
    }
}

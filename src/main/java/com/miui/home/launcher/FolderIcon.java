package com.miui.home.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.List;

/**
 * A folder on a screen: its title and the icon of its first item. Its tag is the FolderInfo.
 */
public class FolderIcon extends ItemIcon implements Folder.FolderCallback {
    private FolderInfo mInfo;
    private boolean mShowNewInstallIndicator;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static FolderIcon fromInfo(Context context, FolderInfo info, IconCache iconCache) {
        FolderIcon icon = new FolderIcon(context, null);
        icon.mInfo = info;
        icon.setTag(info);
        info.icon = icon;
        info.setBuddyIconView(icon);
        icon.setTitle(info.getTitle(context));
        icon.loadItemIcons(false);
        return icon;
    }

    @Override
    public void loadItemIcons(boolean animate) {
        loadItemIcons(animate, false);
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

    /** The text of the message badge: the count of new apps when the indicator shows. */
    public String getMessageText() {
        return mShowNewInstallIndicator ? "" : null;
    }

    public void updateNewInstallIndicator(boolean show) {
        mShowNewInstallIndicator = show;
    }

    /** A folder left empty removes itself from its screen and from the database. */
    public void checkToDeleteSelf() {
        if (mInfo.count() == 0 && getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
            LauncherModel.deleteItemFromDatabase(getContext(), mInfo);
        }
    }
}

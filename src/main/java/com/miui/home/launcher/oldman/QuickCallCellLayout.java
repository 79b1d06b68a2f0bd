/*
 * Cell layout for the elderly-mode quick-call screen. Its optional title follows the wallpaper's
 * light or dark state, and it can never be deleted. An "add contact" tile is created once, placed
 * in the cell after the last occupied one, and removed or re-added as quick-edit mode toggles. The
 * tile is skipped when the screen is full.
 */
package com.miui.home.launcher.oldman;

import android.content.Context;
import android.util.AttributeSet;

import com.miui.home.R;
import com.miui.home.launcher.CellLayout;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.ItemIcon;
import com.miui.home.launcher.MiuiHomeLog;
import com.miui.home.launcher.WallpaperUtils;

public class QuickCallCellLayout extends CellLayout {
    /**
     * Created lazily on first show and kept after removal for reuse; having a parent means it is
     * on screen.
     */
    private ItemIcon mAddQuickCallButton;
    private QuickCallTitleTextView mTitle;

    public QuickCallCellLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Negative top padding of a quarter cell height pulls the cells upward.
        this.setCellPaddingTop(-DeviceConfig.getCellHeight()/4);
    }

    public boolean canBeDeleted() {
        return false;
    }

    public void hideAddContactButton() {
        if (mAddQuickCallButton == null){
            return;
        }
        // Only detaches the view; the reference is kept so a later show reuses the same tile. The
        // log should report a null parent.
        removeView(mAddQuickCallButton);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("remove contact button, mAddQuickCallButton.parent=");
        stringBuilder.append(mAddQuickCallButton.getParent());
        MiuiHomeLog.log("ElderlyMan",stringBuilder.toString());
    }

    public boolean isAddContactButtonShowing() {
        return mAddQuickCallButton != null && mAddQuickCallButton.getParent() != null;
    }

    public void onQuickEditModeChanged(boolean z) {
        // Entering quick-edit mode hides the tile and leaving it shows the tile again, subject to
        // the full-screen check.
        if (z) {
            hideAddContactButton();
        } else {
            showAddContactButton();
        }
    }

    public void onWallpaperColorChanged() {
        super.onWallpaperColorChanged();
        if (this.mTitle != null) {
            int color;
            Context context = this.getContext();
            // A light wallpaper gets the dark title color and a dark wallpaper gets the light one.
            // Nothing changes until showTitle() has created the title.
            if (WallpaperUtils.hasAppliedLightWallpaper()) {
                color = R.color.oldman_title_dark;
            } else {
                color = R.color.oldman_title_light;
            }
            this.mTitle.setTextColor(context.getColor(color));
        }
    }

    public void setAllLayoutValues(boolean z) {
        super.setAllLayoutValues(z);
        // Set after the base call so this spacing replaces whatever height gap the base computed.
        setHeightGap(DeviceConfig.getQuickCallCellVerticalSpacing());
    }

    public void showAddContactButton() {
        // No free cell remains, so the tile is not added.
        if (isFull()) {
            MiuiHomeLog.log("ElderlyMan","one key call screen is full, don't show add_button");
            return;
        }
        if (this.mAddQuickCallButton == null) {
            this.mAddQuickCallButton = mLauncher.createItemIcon(this, new AddContactShortcutInfo(this.getContext()));
        }
        if (this.mAddQuickCallButton.getParent() == null) {
            AddContactShortcutInfo itemInfo = (AddContactShortcutInfo) this.mAddQuickCallButton.getTag();
            int[] iArr = this.mTmpXY;
            // Places the tile right after the last occupied index; if that index is 5, the tile
            // goes to index 6, converted to cell coordinates in the shared scratch array mTmpXY.
            positionIndexToCell(this.getLastOccupiedIndex() + 1, iArr);
            itemInfo.cellX = iArr[0];
            itemInfo.cellY = iArr[1];
            // The item info records the tile's cell and screen so its position matches the layout.
            itemInfo.screenId = this.getScreenId();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("add contact button at (");
            stringBuilder.append(itemInfo.cellX);
            stringBuilder.append(", ");
            stringBuilder.append(itemInfo.cellY);
            stringBuilder.append(")");
            MiuiHomeLog.log("ElderlyMan",stringBuilder.toString());
            this.addView(this.mAddQuickCallButton, -1, new CellLayout.LayoutParams());
        } else {
            MiuiHomeLog.log("ElderlyMan","add_button has own parentView");
        }
    }

    public void showTitle() {
        // Each call creates and adds a new title view and replaces the mTitle reference.
        this.mTitle = new QuickCallTitleTextView(this.getContext());
        this.addView(this.mTitle);
    }
}

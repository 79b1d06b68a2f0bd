package com.miui.home.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.home.launcher.shortcuts.AllShortcutMenuItems;
import com.miui.home.launcher.shortcuts.SystemShortcutMenu;

/**
 * The layer over the screens that shows the long-press menu of an item, above the item's view.
 */
public class ShortcutMenuLayer extends FrameLayout {
    private final SystemShortcutMenu mSystemShortcutMenu;
    private ItemInfo mBindedItemInfo;
    private View mAnchorView;
    private int mDragStartX = -1;
    private int mDragStartY = -1;

    public ShortcutMenuLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSystemShortcutMenu = new SystemShortcutMenu(context, null);
        addView(mSystemShortcutMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** The item whose menu shows; null while none shows. */
    public ItemInfo getBindedItemInfo() {
        return mBindedItemInfo;
    }

    public SystemShortcutMenu getSystemShortcutMenu() {
        return mSystemShortcutMenu;
    }

    /** The display turned: the menu, placed for its item in the old rotation, goes. */
    public void onDisplayRotationChanged(int rotation) {
        if (isShowShortcutMenu()) {
            hideShortcutMenuWithoutAnim();
        }
    }

    public boolean isShowShortcutMenu() {
        return getVisibility() == VISIBLE && mBindedItemInfo != null;
    }

    /** Shows the menu of the item of the view; false when the item offers no entries. */
    public boolean showShortcutMenu(View anchor, ItemInfo itemInfo) {
        mAnchorView = anchor;
        new ShortcutMenuLayerShowConsumer(this, itemInfo).accept(AllShortcutMenuItems.getAllShortcutMenuItems(itemInfo));
        DragObject drag = getContext() instanceof Launcher ? ((Launcher) getContext()).getDragController().getDragObject() : null;
        if (drag != null && isShowShortcutMenu()) {
            mDragStartX = drag.x;
            mDragStartY = drag.y;
        }
        return isShowShortcutMenu();
    }

    public void _lambda$showShortcutMenu$2$ShortcutMenuLayer(ItemInfo itemInfo, AllShortcutMenuItems items) {
        View anchor = mAnchorView;
        hideShortcutMenuWithoutAnim();
        if (items.getSystemShortcutMenuItems().isEmpty()) {
            return;
        }
        mBindedItemInfo = itemInfo;
        mAnchorView = anchor;
        mSystemShortcutMenu.bindMenu(items.getSystemShortcutMenuItems(), itemInfo, false);
        mSystemShortcutMenu.showPreInflateViews();
        if (mAnchorView != null) {
            int[] location = new int[2];
            mAnchorView.getLocationInWindow(location);
            int[] own = new int[2];
            getLocationInWindow(own);
            mSystemShortcutMenu.setTranslationX(location[0] - own[0]);
            mSystemShortcutMenu.setTranslationY(Math.max(0, location[1] - own[1] - mSystemShortcutMenu.getVisualHeight()));
        }
        setVisibility(VISIBLE);
        bringToFront();
    }

    /**
     * The finger of the drag that opened the menu moved: past the disappear threshold from where
     * the menu opened, the menu closes and the item goes on being dragged.
     */
    public void onDragMove(int x, int y) {
        if (!isShowShortcutMenu()) {
            return;
        }
        if (mDragStartX < 0) {
            mDragStartX = x;
            mDragStartY = y;
        } else if (Math.hypot(x - mDragStartX, y - mDragStartY) > DeviceConfig.getShortcutMenuDisappearThreshold()) {
            hideShortcutMenuWithoutAnim();
        }
    }

    public void hideShortcutMenuWithoutAnim() {
        mDragStartX = -1;
        mDragStartY = -1;
        mSystemShortcutMenu.reset();
        mBindedItemInfo = null;
        mAnchorView = null;
        setVisibility(GONE);
    }
}

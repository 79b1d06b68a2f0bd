/*
 * Hosts the dock's items in one of two contents and forwards most calls (loading, adding and
 * removing icons, search icon, seats-full checks, translation) to whichever is current in
 * mContent. On fold devices a list content is inflated next to the screen view content, and the
 * large-screen state decides which one is attached; screen and sosc events can swap it. The
 * current content is registered as a drop target with the drag controller. The loading flag gates
 * data syncing: items are pushed into the content only after finishLoading. saveSeats writes the
 * item order back to the launcher model as a batch.
 */
package com.miui.home.launcher.hotseats;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.miui.home.R;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragController;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.DropTarget.OnDropAnnounce;
import com.miui.home.launcher.FolderInfo;
import com.miui.home.launcher.ItemIcon;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherModel;
import com.miui.home.launcher.LauncherSettings;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.WallpaperUtils;
import com.miui.home.launcher.WallpaperUtils.WallpaperColorChangedListener;
import com.miui.home.launcher.common.messages.IconSizeChangeMessage;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.launcher.sosc.interfaces.SoscingView;
import com.miui.launcher.sosc.module.SoscEvent;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotSeats extends FrameLayout implements OnDropAnnounce, ShortcutIcon.ShortcutIconContainer, WallpaperColorChangedListener, SoscingView {
    /**
     * The content currently attached as a child and receiving forwarded calls; it is either
     * mListContent or mScreenViewContent.
     */
    private HotSeatsContent mContent;
    private DragController mDragController;
    /**
     * Starts true, so keepDataConsistent does nothing until finishLoading clears it.
     */
    protected boolean mIsLoading = true;
    protected Launcher mLauncher;
    /**
     * Stays null on non-fold devices, because initContent inflates it only there.
     */
    private HotSeatsListContent mListContent;
    private HotSeatsScreenViewContent mScreenViewContent;
    /**
     * Set by removeAllItemIcons to the content that was cleared, so checkContentAndClear can tell
     * whether the content was swapped in between.
     */
    private HotSeatsContent mUpdatingContent = null;

    public HotSeats(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return this.mIsLoading;
    }

    /**
     * Runs from onFinishInflate; both contents are inflated without a parent, and updateContent
     * attaches the chosen one.
     */
    private void initContent() {
        if (DeviceConfig.isFoldDevice()) {
            this.mListContent = (HotSeatsListContent) LayoutInflater.from(getContext()).inflate(R.layout.hotseats_list_content, null);
            this.mListContent.setupViews(this);
        }
        this.mScreenViewContent = (HotSeatsScreenViewContent) LayoutInflater.from(getContext()).inflate(R.layout.hotseats_screen_view_content, null);
        this.mScreenViewContent.setupViews(this);
        updateContent();
    }

    private void updateContent() {
        // Callers must detach the earlier content first, since addView rejects a child that
        // already has a parent; updateContentItemInfo calls removeAllViews before this.
        if (Application.getInstance().isInFoldLargeScreen()) {
            addView(this.mListContent);
            this.mContent = this.mListContent;
        } else {
            addView(this.mScreenViewContent);
            this.mContent = this.mScreenViewContent;
        }
        // The containment check keeps a content from being registered twice when the screen mode
        // flips back and forth.
        if (this.mDragController != null && !this.mDragController.isDropTargetsContainsContent(this.mContent)) {
            addDropTarget(this.mContent);
        }
    }

    /**
     * setDragController also registers the current content as a drop target.
     */
    public void init(Launcher launcher, DragController dragController) {
        this.mLauncher = launcher;
        setDragController(dragController);
    }

    /**
     * Rebuilds the content no matter which events are passed.
     */
    public void onSoscEvent(SoscEvent soscEvent, SoscEvent soscEvent2) {
        updateContentItemInfo();
    }

    public boolean onInterceptSoscEvent(SoscEvent soscEvent, SoscEvent soscEvent2) {
        return false;
    }

    public void onWallpaperColorChanged() {
        WallpaperUtils.varyViewGroupByWallpaper(this);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if the same subscriber registers twice, so the check keeps reattachment
        // from failing.
        if (!AsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
            AsyncTaskExecutorHelper.getEventBus().register(this);
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (AsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
            AsyncTaskExecutorHelper.getEventBus().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because the content resizes its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IconSizeChangeMessage message) {
        this.mContent.updateIconSize();
    }

    private void addDropTarget(HotSeatsContent content) {
        if (this.mDragController != null) {
            this.mDragController.addDropTarget(content);
        }
    }

    /**
     * Only the list content reacts, so this does nothing on non-fold devices.
     */
    public void onPresent() {
        if (this.mListContent != null) {
            this.mListContent.setMamlIconPresent();
        }
    }

    /**
     * The content swap comes first, so the padding and lock animation apply to the content that
     * ends up attached.
     */
    public void onScreenChanged() {
        if (isNeedUpdateItemInfo()) {
            updateContentItemInfo();
        }
        updatePadding();
        updateHotSeatsLockAnim();
    }

    private void updateHotSeatsLockAnim() {
        if (this.mLauncher == null) {
            return;
        }
        // The animation is re-prepared only if it was already prepared, so the newly laid out dock
        // is picked up; fold devices skip this.
        if (this.mLauncher.getUserPresentAnimation().isPreparedAnimation() && !DeviceConfig.isFoldDevice()) {
            Log.d("Launcher.HotSeats", "updateHotSeatsLockAnim , prepare hotseats view lock animation !");
            this.mLauncher.getUserPresentAnimation().prepareAnimation();
        }
    }

    /**
     * On fold devices this removes all children, attaches the content for the current mode and
     * pushes the sorted dock items into it; other devices only get a relayout.
     */
    private void updateContentItemInfo() {
        if (DeviceConfig.isFoldDevice()) {
            removeAllViews();
            updateContent();
            keepDataConsistent(getHotSeatsList());
        }
        requestLayout();
    }

    // The list content belongs to the large fold screen, the screen view content to the others.
    private boolean isNeedUpdateItemInfo() {
        boolean isInFoldLargeScreen = Application.getInstance().isInFoldLargeScreen();
        // Example: the list content is attached but the screen is no longer the large fold screen,
        // so a swap is needed.
        if (this.mContent == this.mListContent && !isInFoldLargeScreen) {
            return true;
        }
        if (this.mContent == this.mScreenViewContent && isInFoldLargeScreen) {
            return true;
        }
        return false;
    }

    private void keepDataConsistent(List<ItemInfo> list) {
        // While loading, the item list may be incomplete, so syncing waits for finishLoading.
        if (!isLoading()) {
            this.mContent.keepDataConsistent(list);
        }
    }

    public void onScreenSizeChanged() {
        requestLayout();
    }

    public void finishLoading() {
        // The flag must clear before keepDataConsistent, or that call would be skipped.
        this.mIsLoading = false;
        keepDataConsistent(getHotSeatsList());
        this.mContent.finishLoading();
    }

    public List<ShortcutIcon> getCurrentShowShortcutIcons() {
        return this.mContent.getCurrentShowShortcutIcons();
    }

    public void removeShortcuts(ArrayList<ShortcutInfo> arrayList) {
        this.mContent.removeShortcuts(arrayList);
    }

    public void refreshSearchIcon() {
        this.mContent.refreshSearchIcon();
    }

    public void removeRecentCache(ShortcutInfo shortcutInfo) {
        this.mContent.removeRecentCache(shortcutInfo);
    }

    public void startLoading() {
        this.mContent.startLoading();
        // The flag is set after the content starts loading, and it blocks syncing until
        // finishLoading.
        this.mIsLoading = true;
    }

    public void removeAllItemIcons() {
        // Remembers which content was emptied, for checkContentAndClear.
        this.mUpdatingContent = this.mContent;
        this.mContent.removeAllItemIcons();
    }

    public void checkContentAndClear() {
        // If the content was swapped after removeAllItemIcons, the new content is cleared too; the
        // marker is then reset in every case.
        if (this.mUpdatingContent != null && this.mUpdatingContent != this.mContent) {
            this.mContent.removeAllItemIcons();
        }
        this.mUpdatingContent = null;
    }

    /**
     * List cells wrap icons in a FlexboxItemContainer, so the icon is also detached from that
     * wrapper.
     */
    public void removeItemIconWhenDrag(ItemIcon itemIcon) {
        this.mContent.removeItemIcon(itemIcon);
        ViewParent parent = itemIcon.getParent();
        if (parent instanceof FlexboxItemContainer) {
            ((FlexboxItemContainer) parent).removeView(itemIcon);
        }
    }

    public boolean isSeatsFull() {
        return this.mContent.isSeatsFull();
    }

    public HotSeatsContent getContent() {
        return this.mContent;
    }

    public List<View> getUserPresentAnimationChildList() {
        return this.mContent.getUserPresentAnimationChildList();
    }

    public void setScaleY(float f) {
        super.setScaleY(f);
        // Logs a stack trace when a scale other than 1 is set outside a prepared user-present
        // animation; mLauncher must already be set.
        if (!this.mLauncher.getUserPresentAnimation().isPreparedAnimation() && f != 1.0f) {
            Log.d("Launcher.HotSeats", "scaleY: " + f, new Throwable());
        }
    }

    public void setTranslationX(float f) {
        super.setTranslationX(f);
        // The content is told after the translation is applied, so it sees the new value.
        this.mContent.onTranslationChanged();
    }

    public void setTranslationY(float f) {
        super.setTranslationY(f);
        this.mContent.onTranslationChanged();
    }

    // The Z translation is applied to the content instead of this view.
    public void setTranslationZ(float f) {
        super.setTranslationZ(0.0f);
        this.mContent.setTranslationZ(f);
    }

    public DragController getDragController() {
        return this.mDragController;
    }

    public void setDragController(DragController dragController) {
        // Registering happens here too, because init may run after the content was created.
        this.mDragController = dragController;
        addDropTarget(this.mContent);
    }

    public void setLauncher(Launcher launcher) {
        this.mLauncher = launcher;
    }

    public void onResume() {
        if (this.mScreenViewContent != null) {
            this.mScreenViewContent.onResume();
        }
    }

    /**
     * Prints this view's toString under the header, not the individual items.
     */
    public void dump(PrintWriter printWriter) throws Exception {
        printWriter.println(" HotSeats Items:\n");
        printWriter.println(toString());
        printWriter.println();
    }

    public String getDropAnnounceForAccessibility(DragObject dragObject) {
        return getResources().getString(R.string.drag_move_new_position);
    }

    public boolean acceptItem(ItemInfo itemInfo) {
        return this.mContent.acceptItem(itemInfo);
    }

    public View addItemIcon(ItemInfo itemInfo, int i, boolean z) {
        return this.mContent.addItemIcon(itemInfo, i, z);
    }

    private void updatePadding() {
        // Left and right padding share one dimension; the top and bottom padding each have their
        // own.
        setPadding(getResources().getDimensionPixelSize(R.dimen.hotseats_padding_par), getResources().getDimensionPixelSize(R.dimen.hotseats_padding_vert), getResources().getDimensionPixelSize(R.dimen.hotseats_padding_par), getResources().getDimensionPixelSize(R.dimen.hotseats_padding_bottom));
    }

    protected void onMeasure(int i, int i2) {
        // The bottom margin is refreshed on every measure, so changes in DeviceConfig apply on the
        // next layout.
        if (getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) getLayoutParams()).bottomMargin = DeviceConfig.getHotSeatsMarginBottom();
        }
        // The height is forced to exactly the configured dock height (1073741824 is
        // MeasureSpec.EXACTLY); the width spec passes through unchanged.
        super.onMeasure(i, MeasureSpec.makeMeasureSpec(DeviceConfig.getHotSeatsHeight(), 1073741824));
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        initContent();
    }

    /**
     * The list order becomes the positions: for items A, B, C, cellX is set to 0, 1, 2 in memory,
     * and each gets a move operation into container -101 at that index.
     */
    public void saveSeats(List<ItemInfo> list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            ItemInfo itemInfo = (ItemInfo) list.get(i);
            itemInfo.cellX = i;
            arrayList.add(LauncherModel.makeMoveItemOperation(itemInfo, -101, 0, -1, i, 0));
            Log.d("Launcher.HotSeats", "saveSeats, info=" + itemInfo.printDetail());
        }
        // An empty list produces no batch, so no model call is made.
        if (!arrayList.isEmpty()) {
            LauncherModel.applyBatch(this.mLauncher, LauncherSettings.AUTHORITY, arrayList);
        }
    }

    public List<ItemInfo> getHotSeatsList() {
        // Joins loaded shortcuts and folders, keeps those in container -101 and sorts them by
        // cellX in ascending order.
        return (List) Stream.<ItemInfo>concat(this.mLauncher.getAllLoadedShortcut().stream(), this.mLauncher.getAllFolders().stream()).filter(HotSeats::isHotSeatsItem).sorted(HotSeats::compareByCellX).collect(Collectors.toList());
    }

    static boolean isHotSeatsItem(ItemInfo itemInfo) {
        return itemInfo.container == -101;
    }

    static int compareByCellX(ItemInfo itemInfo, ItemInfo itemInfo2) {
        // Subtraction gives the order: cellX 3 against 1 returns 2, so the second item sorts
        // first.
        return itemInfo.cellX - itemInfo2.cellX;
    }

    public ItemIcon getItemIcon(FolderInfo folderInfo) {
        // Looks up the child tagged with this folder; returns null when there is none or it is not
        // an ItemIcon.
        View findViewWithTag = findViewWithTag(folderInfo);
        if (findViewWithTag instanceof ItemIcon) {
            return (ItemIcon) findViewWithTag;
        }
        return null;
    }

    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning false stops the whole gesture from reaching children when the minus-one screen
        // disallows long press or a folder is open.
        if (this.mLauncher.getMinusOneScreenView() != null && !this.mLauncher.getMinusOneScreenView().allowLongPress()) {
            return false;
        }
        if (this.mLauncher.isFolderShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}

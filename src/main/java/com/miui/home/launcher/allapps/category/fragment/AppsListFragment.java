/*
 * Builds the list model, a grid adapter and the recycler view when the view is made, registers the
 * model for the store's updates, and fills it once at once with the store's current apps.
 * onDestroyView unregisters that same model object. The remaining methods work on the live
 * recycler view: scroll-bar hit testing, scrolling to an app, and finding a shown icon as a drag's
 * target. Most of them read mRecyclerView or mAppsList directly, so they need onViewCreated to
 * have run first.
 */
package com.miui.home.launcher.allapps.category.fragment;

import android.content.ComponentName;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.ShortcutInfo;
import com.miui.home.launcher.allapps.AllAppsGridAdapter;
import com.miui.home.launcher.allapps.AllAppsRecyclerView;
import com.miui.home.launcher.allapps.AllAppsStore;
import com.miui.home.launcher.allapps.AlphabeticalAppsList;
import com.miui.home.launcher.allapps.BaseAlphabeticalAppsList;
import com.miui.home.launcher.view.BaseRecyclerViewFastScroller;

import java.util.List;

/**
 * A page of the drawer: the store's apps in a grid (the recommended row, then by label) with the
 * fast-scroll bar beside it; it follows the store's updates while its view lives.
 */
public class AppsListFragment extends Fragment {
    protected Launcher mLauncher;
    /**
     * Made only when still null, so a list a subclass creates earlier is kept. It is also the
     * object added to and removed from the store's listeners.
     */
    protected AlphabeticalAppsList mAppsList;
    protected AllAppsGridAdapter mAdapter;
    protected AllAppsRecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.all_apps_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLauncher = (Launcher) requireActivity();
        AllAppsStore store = mLauncher.getAllAppsStore();
        // Guards against a column count of zero or less: a count of 0 gives 1 column for both the
        // list and the adapter.
        int appsPerRow = Math.max(1, DeviceConfig.getCellCountXDrawerMode());
        if (mAppsList == null) {
            mAppsList = new AlphabeticalAppsList(mLauncher, store, appsPerRow);
        }
        // A new adapter is made for each view, because it belongs to this recycler view.
        mAdapter = new AllAppsGridAdapter(mLauncher, mAppsList, appsPerRow);
        mRecyclerView = view.findViewById(R.id.apps_list_view);
        mRecyclerView.setApps(mAppsList);
        mRecyclerView.setLayoutManager(mAdapter.getLayoutManager(mLauncher));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setScrollbar(view.findViewById(R.id.fast_scroller));
        store.addUpdateListener(mAppsList);
        // Without this first fill, the list would stay empty until the store's next change.
        mAppsList.onAppsUpdated(AllAppsStore.UPDATE_APPS, store.getApps());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the same mAppsList that onViewCreated added. mLauncher is still set here from
        // that call.
        mLauncher.getAllAppsStore().removeUpdateListener(mAppsList);
    }

    /**
     * The scroll bar when the touch (in container's coordinates) is on it, with offset set to the
     * bar's parent's place in container; null otherwise.
     */
    public BaseRecyclerViewFastScroller getFastScroller(ViewGroup container, MotionEvent ev, Point offset) {
        BaseRecyclerViewFastScroller scrollbar = mRecyclerView.getScrollbar();
        int[] containerLocation = new int[2];
        int[] parentLocation = new int[2];
        container.getLocationInWindow(containerLocation);
        ((View) scrollbar.getParent()).getLocationInWindow(parentLocation);
        // Offset is the bar's parent relative to container, in window coordinates. With container
        // at (0,100) and parent at (900,300), offset is (900,200), so a touch at (950,400) is
        // tested as (50,200).
        offset.set(parentLocation[0] - containerLocation[0], parentLocation[1] - containerLocation[1]);
        if (scrollbar.isNearThumb(ev.getX() - offset.x, ev.getY() - offset.y)) {
            // Only y takes the bar's top; x stays the parent's offset.
            offset.y += scrollbar.getTop();
            return scrollbar;
        }
        return null;
    }

    /** Scrolls to the app (once the list stands still); false when the list does not hold it. */
    public boolean locateApp(AppInfo app) {
        List<BaseAlphabeticalAppsList.AdapterItem> items = mAppsList.getAdapterItems();
        for (BaseAlphabeticalAppsList.AdapterItem item : items) {
            // Recommended rows are skipped, so a recommended app scrolls to its entry by label;
            // the first match wins.
            if (!item.isRecommend && item.appInfo != null && item.appInfo.toComponentKey().equals(app.toComponentKey())) {
                // Posted to the view's queue instead of scrolling now.
                mRecyclerView.post(new ScrollToPositionTask(this, item.position));
                return true;
            }
        }
        return false;
    }

    /** The list's icon of the app's component for the user; null when none shows. */
    public ShortcutIcon getShowingShortcutIcon(ComponentName componentName, int userId) {
        if (mRecyclerView == null) {
            return null;
        }
        // Only attached children are checked, so an app scrolled out of view is not found.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            if (child instanceof ShortcutIcon && child.getTag() instanceof ShortcutInfo) {
                ShortcutInfo info = (ShortcutInfo) child.getTag();
                if (componentName.equals(info.getComponentName()) && info.getUserId() == userId) {
                    return (ShortcutIcon) child;
                }
            }
        }
        return null;
    }

    /** The icon a drag from this list flies back to. */
    public View getAnimateTarget(DragObject dragObject) {
        ItemInfo info = dragObject.getDragInfo();
        // Null for anything that is not a ShortcutInfo with a component.
        if (!(info instanceof ShortcutInfo) || ((ShortcutInfo) info).getComponentName() == null) {
            return null;
        }
        return getShowingShortcutIcon(((ShortcutInfo) info).getComponentName(), ((ShortcutInfo) info).getUserId());
    }

    /**
     * Scrolls the given fragment's list to an adapter position.
     */
    static void _access$000(AppsListFragment fragment, int position) {
        fragment.mRecyclerView.scrollToPosition(position);
    }
}

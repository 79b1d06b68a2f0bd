/*
 * Builds the adapter's items into LinearLayout screens of APPS_PER_SCREEN icons each and pages
 * between them. setAdapter, calculateFixedGap and every adapter data change rebuild all screens
 * through reloadScreens. The navigation methods turn an item's position into a screen index by
 * dividing by APPS_PER_SCREEN.
 */
package com.miui.home.launcher.commercial.recommend;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miui.home.launcher.CommercialRemoteShortcutInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ThumbnailView;

/**
 * A folder's recommended apps as small icons, four to a screen, one screen after another.
 */
public class RecommendAppsThumbnailView extends ThumbnailView {
    static final int APPS_PER_SCREEN = 4;
    private Launcher mLauncher;
    private RecommendShortcutsAdapter mAdapter;
    private int mFixedGap;
    /**
     * Registered only on the current adapter; setAdapter moves it, so changes to a replaced
     * adapter no longer rebuild this view.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadScreens();
        }
    };

    public RecommendAppsThumbnailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    public void setLauncher(Launcher launcher) {
        mLauncher = launcher;
    }

    public void setAdapter(RecommendShortcutsAdapter adapter) {
        // Unregistering first keeps the old adapter from rebuilding this view after it is
        // replaced.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reloadScreens();
    }

    /** The gap between the icons of a screen: the width left by the icons, shared out evenly. */
    public void calculateFixedGap() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A fixed layout width is preferred because getWidth is 0 until the view has been laid
        // out.
        int width = lp != null && lp.width > 0 ? lp.width : getWidth();
        int iconWidth = getResources().getDimensionPixelSize(com.miui.home.R.dimen.folder_icon_size);
        // Four icons leave five gaps: the left one and the gaps between and after icons. E.g.
        // width 1000 and icon 160 give (1000 - 640) / 5 = 72; max keeps it at 0 when the icons are
        // wider than the view.
        mFixedGap = Math.max(0, (width - APPS_PER_SCREEN * iconWidth) / (APPS_PER_SCREEN + 1));
        reloadScreens();
    }

    private void reloadScreens() {
        // Screens are never patched: all are removed and rebuilt from the adapter's current items.
        removeAllScreens();
        if (mAdapter == null) {
            return;
        }
        LinearLayout screen = null;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // A new screen starts every fourth item: six items give screens at i = 0 and 4, the
            // second holding two icons.
            if (i % APPS_PER_SCREEN == 0) {
                screen = new LinearLayout(getContext());
                // The left padding gives the first gap; each icon's right margin gives the rest.
                screen.setPadding(mFixedGap, 0, 0, 0);
                addView(screen, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // A null convert view makes the adapter create a fresh icon each time.
            View icon = mAdapter.getView(i, null, screen);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = mFixedGap;
            screen.addView(icon, lp);
        }
    }

    /** The next screen of apps, or the first after the last. */
    public void snapToNextScreen() {
        if (getScreenCount() > 0) {
            // Wraps around: with three screens, index 2 goes to 0.
            snapToScreen((getCurrentScreenIndex() + 1) % getScreenCount());
        }
    }

    /** The screen holding the package's app. */
    public void snapToAppView(String packageName) {
        int index = indexOf(packageName);
        if (index >= 0) {
            // Position 5 lies on screen 5 / 4 = 1.
            snapToScreen(index / APPS_PER_SCREEN);
        }
    }

    public void onAppStartDownload(String packageName) {
        // Only forwarded when the package is shown here; the controller then marks it loading and
        // refreshes.
        if (indexOf(packageName) >= 0) {
            mAdapter.getController().onAppStartDownload(packageName);
        }
    }

    private int indexOf(String packageName) {
        // Returns -1 with no adapter, a null package or no match.
        for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
            CommercialRemoteShortcutInfo info = mAdapter.getItem(i);
            if (packageName != null && packageName.equals(info.getPackageName())) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Hosts the all-apps search UI: a ViewAnimator that switches between an app-result fragment and a
 * category-select fragment, plus a mask view shown while there is no result. setSearchResult is
 * the main path. A null result fades the fragments out and brings up the mask. A list fades the
 * fragments in, hides the mask and hands the keys to whichever fragment is displayed. Branch
 * results and the search bar controller go only to the app fragment, and padding is recomputed on
 * inset and screen size changes.
 */
package com.miui.home.launcher.allapps.search;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.globallauncher.local.FrequentUsedAppClickListener;
import com.mi.globallauncher.local.FrequentUsedAppInfo;
import com.mi.globallauncher.manager.BranchInterface;
import com.mi.globallauncher.search.SearchResultMaskView;
import com.mi.globallauncher.search.SearchResultMaskView.QuickSearchGuideListener;
import com.mi.globallauncher.search.SearchResultMaskView.SearchMaskHintsListener;
import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.allapps.AllAppsSearchBarHolderView;
import com.miui.home.launcher.allapps.SearchUiResultView;
import com.miui.home.launcher.allapps.category.fragment.AppsListFragment;
import com.miui.home.launcher.allapps.settings.AllAppsSettingHelper;
import com.miui.home.launcher.anim.AnimatorSetBuilder;
import com.miui.home.launcher.anim.Interpolators;
import com.miui.home.launcher.anim.PropertySetter.AnimatedPropertySetter;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.common.ViewFunctions;
import com.miui.home.launcher.graphics.drawable.LayerAdaptiveIconDrawableUtils;
import com.miui.home.launcher.util.ComponentKey;
import com.miui.privacy.track.SensorsAnalyticsCollector;

import io.branch.search.BranchAutoSuggestResult;
import io.branch.search.BranchLocalSearchResult;
import io.branch.search.BranchSearchResult;

import java.util.ArrayList;
import java.util.List;

public class AllAppsSearchContainer extends FrameLayout implements ShortcutIcon.ShortcutIconContainer {
    protected AppListSearchFragment mAppFragment;
    protected AppCategorySelectSearchFragment mCategoryFragment;
    /**
     * Registered on both this container and the mask, it acts only while the mask is VISIBLE (0),
     * asking the apps view to handle back, so taps while results are showing do nothing.
     */
    private OnClickListener mClickHideListener = new OnClickListener() {
        public void onClick(View v) {
            if (AllAppsSearchContainer.this.mMask.getVisibility() == 0) {
                AllAppsSearchContainer.this.mLauncher.getAppsView().onBackPressed();
            }
        }
    };
    private ViewAnimator mFragmentContainer;
    protected FragmentManager mFragmentManager;
    private final Launcher mLauncher;
    protected SearchResultMaskView mMask;

    public AllAppsSearchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The launcher and its support fragment manager are taken at construction, because the
        // result fragments are resolved through that manager by id in onFinishInflate.
        this.mLauncher = Launcher.getLauncher(this);
        this.mFragmentManager = this.mLauncher.getSupportFragmentManager();
    }

    /**
     * Subclasses may override this and getSearchCategoryId to bind the container to other fragment
     * ids; onFinishInflate reads both.
     */
    protected int getSearchAppId() {
        return R.id.all_apps_search_app_result;
    }

    protected int getSearchCategoryId() {
        return R.id.all_apps_search_category_result;
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnFocusChangeListener(new _$$Lambda$AllAppsSearchContainer$JSf_ND5xTpwY09mnY9cmzkqCs2U(this));
        this.mFragmentContainer = (ViewAnimator) findViewById(R.id.all_apps_search_fragment);
        // If no fragment has the id, the field stays null, and the delegating methods below assume
        // it is non-null.
        this.mAppFragment = (AppListSearchFragment) this.mFragmentManager.findFragmentById(getSearchAppId());
        this.mCategoryFragment = (AppCategorySelectSearchFragment) this.mFragmentManager.findFragmentById(getSearchCategoryId());
        this.mMask = (SearchResultMaskView) findViewById(R.id.search_mask);
        setOnClickListener(this.mClickHideListener);
    }

    /**
     * Passes focus from the container down to the RecyclerView of the displayed result fragment,
     * and does nothing if that fragment yields no RecyclerView.
     */
    public void onContainerFocusChange(View v, boolean hasFocus) {
        if (hasFocus && getActiveRecyclerView() != null) {
            getActiveRecyclerView().requestFocus();
        }
    }

    /**
     * Insets can change the status bar height, so padding is redone before the default handling;
     * the editing state switch applies only while visible and in the shortcut menu state.
     */
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        refreshPadding();
        if (getVisibility() == 0 && this.mLauncher.isInShortcutMenuState()) {
            this.mLauncher.setEditingState(7);
        }
        return super.onApplyWindowInsets(insets);
    }

    /**
     * Child 1 (the category fragment) is shown when the category edit container is open, after its
     * categories are refreshed; otherwise child 0, the app fragment, which getCurrentResultView
     * relies on.
     */
    public void initSearchResultView() {
        if (this.mLauncher.getAppsView().getCategoryContainer().isEditContainerShow()) {
            this.mCategoryFragment.updateCategory();
            this.mFragmentContainer.setDisplayedChild(1);
            return;
        }
        this.mFragmentContainer.setDisplayedChild(0);
    }

    /**
     * The guide listener's callbacks are empty, and the first content flag passed to the mask is
     * the negation of the category edit container being open.
     */
    public void initSearchMaskView(SearchMaskHintsListener listener, boolean isTest) {
        this.mMask.setOnClickListener(this.mClickHideListener);
        this.mMask.initialize(this.mLauncher, listener, 0);
        this.mMask.setQuickSearchGuideListener(new QuickSearchGuideListener() {
            public void onGuideShow() {
            }

            public void onGuideOpen(int mode) {
            }

            public void onGuideClose() {
            }
        });
        this.mMask.updateSearchMaskViewContent(!this.mLauncher.getAppsView().getCategoryContainer().isEditContainerShow(), false, isTest, AllAppsSettingHelper.getInstance().isRecommendAppsEnable());
    }

    /**
     * Each AppInfo becomes a FrequentUsedAppInfo carrying its title, icon, new-install flag and
     * the AppInfo itself; an empty list gives the mask an empty list, and the column count matches
     * the all-apps grid.
     */
    public void updateRecommendAppsInMaskView(List<AppInfo> recommendApps) {
        List<FrequentUsedAppInfo> frequentUsedAppInfos = new ArrayList();
        for (AppInfo appInfo : recommendApps) {
            frequentUsedAppInfos.add(new FrequentUsedAppInfo(appInfo.getTitleStr(this.mLauncher), appInfo.getIconDrawable(), appInfo.isNewInstalled(), appInfo));
        }
        this.mMask.setFrequentUsedAppList(frequentUsedAppInfos);
        this.mMask.setFrequentUsedAppsColumn(DeviceConfig.getAllAppCellCountX(this.mLauncher));
        this.mMask.setFrequentUsedAppClickListener(new FrequentUsedAppClickListener() {
            public void onAppClick(View view) {
                // A click logs and reports the value 2 to analytics, then lets the launcher handle
                // it; a long click goes to the launcher's long-click handling.
                Log.d("AllAppsSearchContainer", "onClick: Local_Apps_Click: 2");
                SensorsAnalyticsCollector.trackLocalAppsClick(2);
                AllAppsSearchContainer.this.mLauncher.branchOrMaskLocalAppClick(view);
            }

            public void onAppLongClick(View view) {
                AllAppsSearchContainer.this.mLauncher.onLongClick(view);
            }
        });
    }

    /**
     * After a size change, a visible mask is dismissed through the apps view's back handling.
     */
    public void onScreenSizeChanged() {
        refreshPadding();
        if (this.mMask.getVisibility() == 0) {
            this.mLauncher.getAppsView().onBackPressed();
        }
    }

    public void onBranchSearchResult(BranchSearchResult result) {
        this.mAppFragment.onBranchSearchResult(result);
    }

    public void onBranchLocalSearchResult(BranchLocalSearchResult result) {
        this.mAppFragment.onBranchLocalSearchResult(result);
    }

    public void onAutoSuggestResult(BranchAutoSuggestResult result) {
        this.mAppFragment.onAutoSuggestResult(result);
    }

    public void setSearchController(AllAppsSearchBarController searchController) {
        this.mAppFragment.setSearchBarController(searchController);
    }

    public void resetView() {
        this.mAppFragment.resetView();
        this.mCategoryFragment.resetView();
    }

    /**
     * Example: with a search bar container height of 120 px and a drag bar dimension of 20 px, the
     * fragments get 120 px of bottom padding and the mask gets 140 px. The mask's top uses the
     * status bar height only on notch devices, and a fixed dimension otherwise.
     */
    private void refreshPadding() {
        int statusBarHeight;
        ViewFunctions.setViewPaddingTop(this.mFragmentContainer, Utilities.getStatusBarHeight(getContext()));
        ViewFunctions.setViewPaddingBottom(this.mFragmentContainer, AllAppsSearchBarHolderView.getContainerHeight(getContext()));
        if (Utilities.isNotch()) {
            statusBarHeight = Utilities.getStatusBarHeight(getContext());
        } else {
            statusBarHeight = getResources().getDimensionPixelSize(R.dimen.search_mask_padding_top_with_no_notch);
        }
        int dragbarHeight = getResources().getDimensionPixelSize(R.dimen.search_mask_padding_drag_bar_height);
        ViewFunctions.setViewPaddingTop(this.mMask, statusBarHeight);
        ViewFunctions.setViewPaddingBottom(this.mMask, AllAppsSearchBarHolderView.getContainerHeight(getContext()) + dragbarHeight);
    }

    /**
     * Returns null when the displayed fragment is absent or gives no RecyclerView.
     */
    private RecyclerView getActiveRecyclerView() {
        SearchUiResultView current = getCurrentResultView();
        if (current != null) {
            return current.getActiveRecyclerView();
        }
        return null;
    }

    /**
     * Any child index other than 0 counts as the category fragment.
     */
    private SearchUiResultView getCurrentResultView() {
        if (this.mFragmentContainer.getDisplayedChild() == 0) {
            return this.mAppFragment;
        }
        return this.mCategoryFragment;
    }

    /**
     * Only an AppsListFragment can supply a drag animation target; any other result view yields
     * null.
     */
    public View getAnimateTarget(DragObject dragObject) {
        SearchUiResultView current = getCurrentResultView();
        if (current instanceof AppsListFragment) {
            return ((AppsListFragment) current).getAnimateTarget(dragObject);
        }
        return null;
    }

    public List<ShortcutIcon> getCurrentShowShortcutIcons() {
        return LayerAdaptiveIconDrawableUtils.getAllShortcutIconsFromParent(getActiveRecyclerView());
    }

    public final ShortcutIcon getShowingShortcutIcon(ComponentName component, int userId) {
        SearchUiResultView current = getCurrentResultView();
        if (current != null) {
            return current.getShowingShortcutIcon(component, userId);
        }
        return null;
    }

    /**
     * A null result means there is nothing to show: the fragment container fades to alpha 0 over
     * 300 ms on a linear curve, both fragments reset, and the mask appears fully opaque. A
     * non-null list reverses this, setting the mask INVISIBLE (4) so it keeps its layout space.
     */
    public void setSearchResult(String keyString, ArrayList<ComponentKey> result) {
        if (result == null) {
            AnimatorSetBuilder animatorSetBuilder = new AnimatorSetBuilder();
            new AnimatedPropertySetter(300, animatorSetBuilder).setViewAlpha(this.mFragmentContainer, 0.0f, Interpolators.LINEAR);
            animatorSetBuilder.build().start();
            resetView();
            this.mMask.setAlpha(1.0f);
            this.mMask.setVisibility(0);
            return;
        }
        AnimatorSetBuilder animatorSetBuilder = new AnimatorSetBuilder();
        new AnimatedPropertySetter(300, animatorSetBuilder).setViewAlpha(this.mFragmentContainer, 1.0f, Interpolators.LINEAR);
        animatorSetBuilder.build().start();
        this.mMask.setAlpha(0.0f);
        this.mMask.setVisibility(4);
        SearchUiResultView current = getCurrentResultView();
        if (current != null) {
            // When Branch search is open and its show-type version is 1, the app fragment receives
            // an empty list; clear() empties the caller's own list, not a copy.
            if ((current instanceof AppListSearchFragment) && BranchInterface.branchSearchIns().isBranchOpen() && BranchInterface.getCommercialPref().getBranchShowTypeVersion() == 1) {
                result.clear();
            }
            current.setSearchResult(keyString, result);
        }
    }
}

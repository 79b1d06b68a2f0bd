/*
 * Hosts the app drawer's two panes, a category list and a search pane, and routes drag, focus,
 * back-press and icon lookups to whichever pane is visible. Search results from the search bar
 * controller go to the search pane and hide the category pane, while the color-filter strip is
 * rebuilt from a cached alphabetical list through asynchronous icon color computation. App store
 * updates are received only while the view is attached. Event bus messages about color mode,
 * background alpha, package changes and the search switch recompute the light-mode flag, divider
 * color, shortcut menu state and search hint.
 */
package com.miui.home.launcher.allapps;

import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.mi.globallauncher.BranchAllAppsContainerView;
import com.mi.globallauncher.branchInterface.IBranchGuildController;
import com.mi.globallauncher.manager.BranchInterface;
import com.mi.globallauncher.messages.BranchSwitchChangeMessage;
import com.mi.globallauncher.poco.PocoBranchSearchGuideDialogUtil;
import com.mi.globallauncher.view.BranchSearchGuide;
import com.miui.home.R;
import com.miui.home.launcher.AnalyticalDataCollector;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.ColorFilterContainerView;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragController;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.DragSource;
import com.miui.home.launcher.DragView;
import com.miui.home.launcher.DropTarget;
import com.miui.home.launcher.ExtendedEditText;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.WallpaperUtils;
import com.miui.home.launcher.allapps.recommend.RecommendAppProviderManager;
import com.miui.home.launcher.allapps.search.AllAppsSearchBarController;
import com.miui.home.launcher.allapps.search.AllAppsSearchContainer;
import com.miui.home.launcher.allapps.search.DefaultAppSearchAlgorithm;
import com.miui.home.launcher.allapps.settings.AllAppsSettingHelper;
import com.miui.home.launcher.anim.AnimatorSetBuilder;
import com.miui.home.launcher.anim.Interpolators;
import com.miui.home.launcher.anim.PropertySetter;
import com.miui.home.launcher.common.ViewFunctions;
import com.miui.home.launcher.common.messages.AllAppsSettingChangeMessage;
import com.miui.home.launcher.common.messages.PackageAddMessage;
import com.miui.home.launcher.common.messages.PackageRemoveMessage;
import com.miui.home.launcher.graphics.IconPalette;
import com.miui.home.launcher.interfaces.EventBusHandlerHolder;
import com.miui.home.launcher.util.ComponentKey;
import com.miui.home.launcher.util.SoscUtils;
import com.miui.home.launcher.util.WorkProfileHelper;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.recents.anim.ConnectAnimManager;
import com.miui.launcher.sosc.interfaces.SoscingView;
import com.miui.launcher.sosc.module.SoscEvent;

import io.branch.search.BranchAutoSuggestResult;
import io.branch.search.BranchLocalSearchResult;
import io.branch.search.BranchSearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pane visibility is the shared state here: isSearchContainerShow and isListContainerShow read the
 * children's View visibility, so every routing method depends on whatever last set those flags.
 */
public class BaseAllAppsContainerView extends RelativeLayout implements DragSource, ShortcutIcon.ShortcutIconContainer, WallpaperUtils.WallpaperColorChangedListener, AllAppsStore.OnUpdateListener,
        AllAppsSearchBarController.Callbacks, EventBusHandlerHolder, SoscingView {
    /**
     * Resolved once from the view's context in the constructor, so the view has to be inflated
     * inside a Launcher.
     */
    protected final Launcher mLauncher;
    protected AllAppsCategoryContainer mCategoryContainer;
    protected AllAppsSearchContainer mSearchContainer;
    protected ColorFilterContainerView mColorFilterContainerView;
    protected AllAppsSearchBarController mSearchBarController;
    /**
     * Built lazily on the first showSearchContainer call and reused after that;
     * hideSearchContainer cancels it while it is running.
     */
    private AnimatorSet mShowSearchContainerAnimatorSet;
    private AllAppsSearchBarHolderView mSearchBarHolder;
    /**
     * Cached by getAllAppsAlphabeticalAppsList and cleared by resetAppsWhenLauncherModeChanged;
     * while it is null, reset skips the radio group reset and refreshColorFilterContainerView does
     * nothing.
     */
    private AlphabeticalAppsList mApps;
    protected View mSearchBarDivider;
    /**
     * Derived from the drawer color mode and the background alpha; it is recomputed on inflate, on
     * wallpaper color change and on color setting messages.
     */
    protected boolean mIsLightMode;
    protected AllAppsStore mAllAppsStore;

    /**
     * The search bar controller exists from construction but gets its search algorithm and text
     * field only when initialize is called.
     */
    public BaseAllAppsContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mLauncher = Launcher.getLauncher(this);
        mAllAppsStore = mLauncher.getAllAppsStore();
        mSearchBarController = new AllAppsSearchBarController();
    }

    public long getContainerId() {
        return -1L;
    }

    public void setDragController(DragController dragController) {

    }

    /**
     * The remove callback is installed before the state check, so the pending drag info is
     * finished when the drag view goes away even if the launcher has left the drawer.
     */
    public void onDropBack(DragObject dragObject) {
        dragObject.getDragView().setOnRemoveCallback(() -> dragObject.getDragInfo().finishPending());
        if (!this.mLauncher.isInState(LauncherState.ALL_APPS)) {
            return;
        }
        DragView dragView = dragObject.getDragView();
        // The target comes from whichever pane is visible; when it is null the drag view keeps its
        // default return animation.
        View animateTarget = getAnimateTarget(dragObject);
        if (animateTarget != null) {
            dragView.setAnimateTarget(animateTarget);
        }
    }

    public void onDragCompleted(DropTarget dropTarget, DragObject dragObject) {

    }

    /** The drawer is open: the search guide, or its privacy terms, when they are due. */
    public void initBranchOnScrollUpEnd(LauncherState launcherState, boolean z) {
        if (launcherState != LauncherState.ALL_APPS) {
            return;
        }
        if (BranchInterface.getPocoBranchSearchManager().needToShowBranchSearchGuideForUsers(mLauncher)) {
            PocoBranchSearchGuideDialogUtil.getInstance().showPocoBranchSearchGuideView(mLauncher, mIsLightMode, null);
        } else if (BranchSearchGuide.needToShowSearchGuide()) {
            BranchInterface.getBranchGuildController().showSearchGuidePrivacyDialog(mLauncher);
        }
    }

    public void changeSearchBarState(boolean z) {
        if (this.mColorFilterContainerView != null) {
            this.mColorFilterContainerView.changeSearchBarState(z);
        }
    }

    /**
     * If both panes are visible, as right after showSearchPanel, the category pane wins here,
     * whereas getShowingShortcutIcon checks the search pane first.
     */
    private View getAnimateTarget(DragObject dragObject) {
        if (isListContainerShow()) {
            return this.mCategoryContainer.getAnimateTarget(dragObject);
        }
        return this.mSearchContainer.getAnimateTarget(dragObject);
    }

    public List<ShortcutIcon> getCurrentShowShortcutIcons() {
        if (isListContainerShow()) {
            return this.mCategoryContainer.getCurrentShowShortcutIcons();
        }
        return this.mSearchContainer.getCurrentShowShortcutIcons();
    }

    /**
     * The search pane takes precedence, so a lookup during search returns the search result icon
     * and not the category icon for the same component.
     */
    public ShortcutIcon getShowingShortcutIcon(ComponentName componentName, int i) {
        if (isSearchContainerShow()) {
            return this.mSearchContainer.getShowingShortcutIcon(componentName, i);
        }
        return this.mCategoryContainer.getShowingShortcutIcon(componentName, i);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        // Focus given to this container is forwarded to the visible pane, so key navigation lands
        // in the list or the search results and not on this wrapper.
        setOnFocusChangeListener((view, z) -> {
            if (z) {
                if (isListContainerShow()) {
                    this.mCategoryContainer.requestFocus();
                } else {
                    this.mSearchContainer.requestFocus();
                }
            }
        });
        // The alpha is read once and used for both the light-mode decision and the divider color,
        // so the two cannot disagree.
        int allAppsBackgroundAlpha = DeviceConfig.getAllAppsBackgroundAlpha();
        this.mIsLightMode = DeviceConfig.getAllAppsColorMode().isLightMode(allAppsBackgroundAlpha);
        this.mCategoryContainer = (AllAppsCategoryContainer) findViewById(R.id.category_container);
        this.mSearchContainer = (AllAppsSearchContainer) findViewById(R.id.search_container);
        this.mSearchBarHolder = (AllAppsSearchBarHolderView) findViewById(R.id.search_bar_holder);
        this.mSearchBarDivider = findViewById(R.id.search_bar_divider);
        this.mSearchBarDivider.setBackgroundColor(DeviceConfig.getAllAppsColorMode().getDividerColor(getContext(), allAppsBackgroundAlpha));
        ViewGroup.LayoutParams layoutParams = mSearchBarDivider.getLayoutParams();
        // Fold devices take a separate divider height dimension.
        layoutParams.height = DeviceConfig.isFoldDevice() ? this.getResources().getDimensionPixelSize(R.dimen.flod_divider_height) : getResources().getDimensionPixelSize(R.dimen.divider_height);
        this.mSearchBarDivider.setLayoutParams(layoutParams);
        this.mColorFilterContainerView = findViewById(R.id.color_filter_container_view);
        // The color filter view is initialised with this container as its host before it sets
        // itself up.
        this.mColorFilterContainerView.init(this);
        this.mColorFilterContainerView.setUpColorFilterContainerView();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with removal in onDetachedFromWindow, so onAppsUpdated fires only
        // while this view is attached.
        this.mAllAppsStore.addUpdateListener(this);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.mAllAppsStore.removeUpdateListener(this);
    }

    /**
     * Reverses the alpha and visibility that onSearchResult applies to the category pane.
     */
    public void resetCategoryContainerVisible() {
        this.mCategoryContainer.setAlpha(1.0f);
        this.mCategoryContainer.setVisibility(View.VISIBLE);
    }

    public void onResume() {
        this.mCategoryContainer.onResume();
    }

    public void onScrollUpEnd() {
        this.mLauncher.updateStatusBarClock();
        AnalyticalDataCollector.trackAllAppsOpen();
        this.mCategoryContainer.onScrollUpEnd();
        // The tips callback scrolls the category pane to the work page.
        WorkProfileHelper.showWorkProfileTipsOnDrawer(this.getContext(), aVoid -> BaseAllAppsContainerView.this.mCategoryContainer.scrollToWorkPage());
    }

    public void onScreenSizeChanged() {
        // In half split mode only the bottom padding, the search bar and, on fold devices, the
        // category pane are refreshed; the search pane is left as it is.
        if (DeviceConfig.isInHalfSoscSplitMode()) {
            loadSoscLayout();
        } else {
            this.mSearchContainer.onScreenSizeChanged();
            this.mSearchBarHolder.onScreenSizeChanged();
            this.mCategoryContainer.onScreenSizeChanged();
        }
    }

    public void onSoscEvent(SoscEvent event, SoscEvent lastEvent) {
        this.loadSoscLayout();
    }

    public boolean onInterceptSoscEvent(SoscEvent event, SoscEvent lastEvent) {
        return false;
    }

    private void loadSoscLayout() {
        // Uses the insets currently attached to the root window, since this path runs outside
        // onApplyWindowInsets.
        int insetsBottom = SoscUtils.getInsetsBottom(this.getRootWindowInsets());
        ViewFunctions.setViewPaddingBottom(this, insetsBottom);
        mSearchBarHolder.onScreenSizeChanged();
        if (DeviceConfig.isFoldDevice()) {
            this.mCategoryContainer.onScreenSizeChanged();
        }
    }

    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Bottom padding follows the insets on every dispatch before the default handling passes
        // them on.
        int insetsBottom = SoscUtils.getInsetsBottom(insets);
        ViewFunctions.setViewPaddingBottom(this, insetsBottom);
        return super.onApplyWindowInsets(insets);
    }

    /**
     * Showing results also makes the category pane transparent and invisible, so
     * isListContainerShow turns false and routing goes to the search pane.
     */
    public void onSearchResult(String query, ArrayList<ComponentKey> apps) {
        this.mSearchContainer.setSearchResult(query, apps);
        this.mCategoryContainer.setAlpha(0.0F);
        this.mCategoryContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Both arguments null clears the query and the app list shown in the search pane.
     */
    public void clearSearchResult() {
        this.mSearchContainer.setSearchResult(null, null);
    }

    public void onUniSearchResult(BranchSearchResult branchSearchResult) {
        this.mSearchContainer.onBranchSearchResult(branchSearchResult);
    }

    public void onAutoSuggestResult(BranchAutoSuggestResult branchAutoSuggestResult) {
        this.mSearchContainer.onAutoSuggestResult(branchAutoSuggestResult);
    }

    public void onUniLocalSearchResult(BranchLocalSearchResult branchLocalSearchResult) {
        this.mSearchContainer.onBranchLocalSearchResult(branchLocalSearchResult);
    }

    public void callEnterQuickSearchIfNeeded() {
        BranchAllAppsContainerView.getInstance().callEnterQuickSearchIfNeeded(this.mLauncher, this.mSearchBarController);
    }

    /**
     * Store changes rerun the current query only while the search pane is visible; the category
     * pane is not refreshed from this callback.
     */
    public void onAppsUpdated(int i, List<AppInfo> list) {
        if (isSearchContainerShow()) {
            this.mSearchBarController.refreshSearchResult();
        }
    }

    /**
     * A new launcher intent is handled exactly like a back press, so it closes search or lets the
     * guide or category pane consume it.
     */
    public boolean onNewIntent() {
        return onBackPressed();
    }

    /**
     * Order of handling: an open search is reset and consumed; otherwise the guide controller gets
     * first refusal, told whether the apps view is visible; only then does the category pane
     * decide.
     */
    public boolean onBackPressed() {
        if (isSearchContainerShow()) {
            resetSearch();
            return true;
        }
        IBranchGuildController allAppGuideController = BranchInterface.getBranchGuildController();
        boolean z = true;
        if (this.mLauncher.getAppsView().getVisibility() != VISIBLE) {
            z = false;
        }
        if (allAppGuideController.controlOnBackPressed(z)) {
            return true;
        }
        return this.mCategoryContainer.onBackPressed();
    }

    /**
     * Search is hidden before the panes reset their views, so the hide animation starts from the
     * state they had; the color radio group is reset only when filtering is enabled and a list has
     * been cached.
     */
    public void reset() {
        hideSearchPanel();
        this.mSearchContainer.resetView();
        this.mCategoryContainer.resetView();
        this.mLauncher.updateStatusBarClock();
        this.mSearchBarController.reset();
        updateSearchHint();
        BranchAllAppsContainerView.getInstance().setAfterReset(true);
        // Uses the cached list without refetching it; if resetAppsWhenLauncherModeChanged cleared
        // it, this step is skipped until the list is fetched again.
        if (mColorFilterContainerView.isColorFilterEnabled() && this.mApps != null) {
            this.mColorFilterContainerView.resetRadioGroup(this.mApps, true, false);

        }
    }

    public void resetSearch() {
        hideSearchPanel();
        mSearchBarController.reset();
    }

    /**
     * A message is posted only when the light-mode result flips, so repeated wallpaper callbacks
     * with the same outcome cause no redraw.
     */
    public void onWallpaperColorChanged() {
        boolean isLightMode = DeviceConfig.getAllAppsColorMode().isLightMode(DeviceConfig.getAllAppsBackgroundAlpha());
        if (isLightMode != mIsLightMode) {
            mIsLightMode = isLightMode;
            // The posted message comes back through the event bus to onMessageEvent, which updates
            // the divider and system UI on the main thread.
            AsyncTaskExecutorHelper.getEventBus().post(new AllAppsSettingChangeMessage("color_mode"));
        }
    }

    public List<Object> getEventBusHandlers() {
        return Collections.singletonList(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(AllAppsSettingChangeMessage message) {
        // Both keys change the light/dark decision, so each one recomputes the flag and the
        // divider color from the current alpha.
        if (TextUtils.equals(message.getKey(), "color_mode") || TextUtils.equals(message.getKey(), "background_alpha")) {
            int allAppsBackgroundAlpha = DeviceConfig.getAllAppsBackgroundAlpha();
            this.mIsLightMode = DeviceConfig.getAllAppsColorMode().isLightMode(allAppsBackgroundAlpha);
            this.mSearchBarDivider.setBackgroundColor(DeviceConfig.getAllAppsColorMode().getDividerColor(this.getContext(), allAppsBackgroundAlpha));
            // System bar icon colors are updated only while the drawer is the current launcher
            // state.
            if (this.mLauncher.isInState(LauncherState.ALL_APPS)) {
                this.mLauncher.getSystemUiController().updateUiState(this.mIsLightMode);
            }
        }

        // Runs for every setting key; the method itself picks out the color filter keys.
        this.refreshColorFilterContainerView(message);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(PackageAddMessage message) {
        // A package being added or removed closes an open shortcut menu, but only while the drawer
        // is showing.
        if (mLauncher.isInState(LauncherState.ALL_APPS)) {
            this.hideShortcutMenuIfNeed();
        }
    }

    private void hideShortcutMenuIfNeed() {
        if (this.mLauncher.isInShortcutMenuState()) {
            this.mLauncher.setEditingState(7);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(PackageRemoveMessage message) {
        if (this.mLauncher.isInState(LauncherState.ALL_APPS)) {
            this.hideShortcutMenuIfNeed();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMessageEvent(BranchSwitchChangeMessage message) {
        this.mSearchBarController.updateSearchHint(message.isBranchSearchHint());
    }

    /**
     * The switch key refetches the list, pushes the enabled flag to both the filter view and the
     * list, and then either rebuilds the color groups or turns selection off.
     */
    public void refreshColorFilterContainerView(AllAppsSettingChangeMessage message) {
        if (mApps == null) {
            return;
        }

        if (TextUtils.equals(message.getKey(), "all_apps_color_filter_switch")) {
            this.getAllAppsAlphabeticalAppsList();
            boolean colorSearchEnabled = AllAppsSettingHelper.getInstance().isColorSearchEnabled();
            this.mColorFilterContainerView.setColorFilterEnabled(colorSearchEnabled);
            this.mApps.setFilterAppsWithColor(colorSearchEnabled);
            if (colorSearchEnabled) {
                if (this.mCategoryContainer.isInMainPage()) {
                    this.mColorFilterContainerView.changeSearchBarState(true);
                }

                // Color types are computed asynchronously; the main page check runs again in the
                // callback, because the user may have left the main page before the result
                // arrives.
                IconPalette.updateAllAppsColorType(this.mApps.getApps()).subscribe((colorTypes) -> {
                    this.mColorFilterContainerView.setupColorFilterView(this.mApps, colorTypes);
                    if (!this.mCategoryContainer.isInMainPage()) {
                        this.mColorFilterContainerView.hideColorFilter();
                    }
                }, (throwable) -> {
                    // A failure only prints the stack trace; the filter view keeps its previous
                    // color groups.
                    throwable.printStackTrace();
                });
            } else {
                this.mColorFilterContainerView.changeSearchBarState(false);
                // Turning the filter off narrows the search bar state and selects color type 0 on
                // the list without animation.
                this.mColorFilterContainerView.selectColor(this.mApps, 0, false, false);
            }
        } else if (TextUtils.equals(message.getKey(), "key_color_group_anim_open")) {
            boolean colorAnimEnabled = AllAppsSettingHelper.getInstance().isColorAnimEnabled();
            this.mColorFilterContainerView.setColorFilterAnimOpen(colorAnimEnabled);
        }

    }

    public boolean isColorFilterEnabled() {
        return mColorFilterContainerView.isColorFilterEnabled();
    }

    /**
     * The list is refetched first so colors are computed over the category pane's current apps.
     */
    public void updateAppsColorInfo(boolean isColorSettingsChanged) {
        getAllAppsAlphabeticalAppsList();
        if (mApps != null && mColorFilterContainerView.isColorFilterEnabled()) {
            // The selection is captured before the asynchronous rebuild so it can be restored
            // afterwards; if the user had chosen type 3, type 3 is selected again once the new
            // groups exist.
            final int selectedColorType = mColorFilterContainerView.getSelectedColorType();
            IconPalette.updateAllAppsColorType(mApps.getApps()).subscribe((colorTypes) -> {
                mColorFilterContainerView.setupColorFilterView(mApps, colorTypes);
                mColorFilterContainerView.selectColor(mApps, selectedColorType, false, isColorSettingsChanged);
                if (!mCategoryContainer.isInMainPage()) {
                    mColorFilterContainerView.hideColorFilter();
                }
            }, (throwable) -> {
                throwable.printStackTrace();
            });
        }
    }

    /**
     * Only the alpha is animated here, over 300 ms on a linear curve; visibility is not changed.
     */
    public void showSearchContainer() {
        if (this.mShowSearchContainerAnimatorSet == null) {
            AnimatorSetBuilder animatorSetBuilder = new AnimatorSetBuilder();
            PropertySetter.AnimatedPropertySetter setter = new PropertySetter.AnimatedPropertySetter(300L, animatorSetBuilder);
            setter.setViewAlpha(this.mCategoryContainer, 0.0F, Interpolators.LINEAR);
            setter.setViewAlpha(this.mSearchContainer, 1.0F, Interpolators.LINEAR);
            this.mShowSearchContainerAnimatorSet = animatorSetBuilder.build();
        }

        this.mShowSearchContainerAnimatorSet.start();
        // Hidden apps are dropped before recommendation, so a store of 5 apps with 1 hidden passes
        // 4 candidates to the recommend provider.
        List<AppInfo> visibleApps = new ArrayList();
        Iterator iterator = this.mAllAppsStore.getApps().iterator();

        while (iterator.hasNext()) {
            AppInfo appInfo = (AppInfo) iterator.next();
            if (!appInfo.isHideApp()) {
                visibleApps.add(appInfo);
            }
        }

        this.mSearchContainer.updateRecommendAppsInMaskView(RecommendAppProviderManager.getInstance().getRecommendApps(visibleApps));
    }

    public boolean shouldContainerScroll(MotionEvent event) {
        // A visible color filter strip takes the scroll decision while filtering by color;
        // otherwise only a visible category pane can allow scrolling, and everything else returns
        // false.
        if (this.mColorFilterContainerView.isFilteringAppsWithColor() && this.mColorFilterContainerView.getVisibility() == 0) {
            return this.mColorFilterContainerView.shouldContainerScroll(event);
        } else if (this.isListContainerShow()) {
            return this.mCategoryContainer.shouldContainerScroll(event);
        } else {
            return false;
        }
    }

    public void cancelRevealAnim() {
        if (this.mColorFilterContainerView != null) {
            this.mColorFilterContainerView.cancelRevealAnim();
        }

    }

    public AllAppsCategoryContainer getCategoryContainer() {
        return this.mCategoryContainer;
    }

    /**
     * Runs its setup only when the search pane is not yet visible, so repeat calls don't restart
     * the fade or reset the results.
     */
    public void showSearchPanel() {
        BranchInterface.getBranchGuildController().hideDragIconGuideViewIfNeeded();
        if (!this.isSearchContainerShow()) {
            this.mSearchContainer.setSearchResult(null, null);
            // The category pane is made fully visible first so the fade in showSearchContainer
            // begins from opaque.
            this.mCategoryContainer.setAlpha(1.0F);
            this.mCategoryContainer.setVisibility(View.VISIBLE);
            this.mSearchContainer.initSearchResultView();
            // The mask callback widens the search bar state again when the mask is dismissed.
            this.mSearchContainer.initSearchMaskView(aVoid -> this.mColorFilterContainerView.changeSearchBarState(true), this.mIsLightMode);
            this.mSearchContainer.setSearchController(this.mSearchBarController);
            this.showSearchContainer();
            AnalyticalDataCollector.trackAllAppsSearchViewShow();
            ConnectAnimManager.getInstance().cancelClosingAnim();
        }

    }

    /**
     * A running show animation is cancelled first so two animators do not drive the same alpha
     * values; a fresh 300 ms reverse fade is built on every call.
     */
    public void hideSearchContainer() {
        if (mShowSearchContainerAnimatorSet.isRunning()) {
            mShowSearchContainerAnimatorSet.cancel();
        }
        AnimatorSetBuilder animatorSetBuilder = new AnimatorSetBuilder();
        PropertySetter.AnimatedPropertySetter duration = new PropertySetter.AnimatedPropertySetter(300L, animatorSetBuilder);
        duration.setViewAlpha(this.mCategoryContainer, 1.0F, Interpolators.LINEAR);
        duration.setViewAlpha(this.mSearchContainer, 0.0F, Interpolators.LINEAR);
        animatorSetBuilder.build().start();
        BranchInterface.getBranchGuildController().handleDragAndHideAppsGuideViewAfterGuide();
    }

    /**
     * The search bar state is restored for the color filter even when search is already closed;
     * the shortcut menu is left before the search pane fades out.
     */
    public void hideSearchPanel() {
        if (mCategoryContainer.isInMainPage() && mColorFilterContainerView.isColorFilterEnabled()) {
            mColorFilterContainerView.changeSearchBarState(true);
        }

        if (isSearchContainerShow()) {
            if (mLauncher.isInShortcutMenuState()) {
                mLauncher.setEditingState(7);
            }
            hideSearchContainer();
        }

    }

    public void scrollToWorkPage() {
        this.mCategoryContainer.scrollToWorkPage();
    }

    /**
     * The search hint is requested only while the category pane's edit container is hidden.
     */
    public void updateSearchHint() {
        this.mSearchBarController.updateSearchHint(!this.mCategoryContainer.isEditContainerShow());
    }

    /**
     * The search algorithm reads from the shared app store, and this container receives the
     * results through the controller callbacks.
     */
    public void initialize(ExtendedEditText editText) {
        this.mSearchBarController.initialize(new DefaultAppSearchAlgorithm(this.mAllAppsStore), editText, this.mLauncher, this);
    }

    public AllAppsSearchBarController getSearchBarController() {
        return this.mSearchBarController;
    }

    public float getSearchBarParallax() {
        return this.mSearchBarHolder.getSearchBarParallax();
    }

    public ColorFilterContainerView getColorFilterContainerView() {
        return this.mColorFilterContainerView;
    }

    /**
     * Despite its getter name it returns nothing; it refreshes the cached list from the category
     * pane.
     */
    public void getAllAppsAlphabeticalAppsList() {
        this.mApps = this.mCategoryContainer.getAllAppsAlphabeticalAppsList();
    }

    public int getCategoryCount() {
        return this.mCategoryContainer.getCategoryCount();
    }

    /**
     * Dropping the cache makes the color filter refresh do nothing until the list is fetched
     * again; in desktop mode a visible filter strip is hidden as well.
     */
    public void resetAppsWhenLauncherModeChanged() {
        this.mApps = null;
        if (this.mColorFilterContainerView.getVisibility() == View.VISIBLE && LauncherModeController.isDesktopMode()) {
            this.mColorFilterContainerView.hideColorFilter();
        }

    }

    public boolean isSearchContainerShow() {
        return this.mSearchContainer.getVisibility() == View.VISIBLE;
    }

    public boolean isListContainerShow() {
        return this.mCategoryContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Search is faded out first so the category pane can show the located app; the result is
     * whatever the category pane reports.
     */
    public boolean locateApp(AppInfo appInfo) {
        if (this.isSearchContainerShow()) {
            this.hideSearchContainer();
        }

        return this.mCategoryContainer.locateApp(appInfo);
    }
}

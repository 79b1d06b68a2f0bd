/*
 * Hosts the app drawer's paged category view: a pager with one page per category, a tab strip
 * above it, a settings button and a tip badge. The category list is rebuilt on the view's message
 * queue by updateCategoryList, which is triggered by app store updates, category binds,
 * setting-change messages and screen size changes. The rebuilt list goes to the pager adapter,
 * then the tab titles are refreshed. Tab refreshes wait while the pager's scroll state is
 * non-zero. Touches can be routed to the current page's fast scroller, and focus, drag and locate
 * requests are forwarded to the current page or the page with category id 0.
 */
package com.miui.home.launcher.allapps.category;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.globallauncher.manager.BranchInterface;
import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.Application;
import com.miui.home.launcher.DeviceConfig;
import com.miui.home.launcher.DragObject;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherState;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.allapps.AllAppsContainerView;
import com.miui.home.launcher.allapps.AllAppsStore;
import com.miui.home.launcher.allapps.AllAppsStore.OnUpdateListener;
import com.miui.home.launcher.allapps.AlphabeticalAppsList;
import com.miui.home.launcher.allapps.StringCache;
import com.miui.home.launcher.allapps.category.fragment.AppsListFragment;
import com.miui.home.launcher.allapps.settings.AllAppsSettingHelper;
import com.miui.home.launcher.common.Utilities;
import com.miui.home.launcher.common.messages.AllAppsSettingChangeMessage;
import com.miui.home.launcher.model.CategoryRemoveTask;
import com.miui.home.launcher.util.WorkProfileHelper;
import com.miui.home.launcher.view.BaseRecyclerViewFastScroller;
import com.miui.home.library.utils.AsyncTaskExecutorHelper;
import com.miui.home.library.view.viewpager.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllAppsCategoryListContainer extends LinearLayout implements OnUpdateListener {

    /**
     * Shared by all instances; it is filled in each constructor before the personal and work tab
     * names are read from it.
     */
    public final static StringCache STRING_CACHE = new StringCache();

    /**
     * Built-in pages with ids 0 (all), -1 (personal) and -2 (work); pages are looked up by these
     * ids elsewhere in the class.
     */
    private final CategoryInfo mCategoryAll;
    private final CategoryInfo mCategoryPersonal;
    private final CategoryInfo mCategoryWork;
    protected final Launcher mLauncher;
    private final AllAppsStore mAllAppsStore;

    protected AllAppsCategoryPagerAdapter mPagerAdapter;
    private static final CategoryInfoComparator mCategoryComparator =
            new CategoryInfoComparator();
    protected ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    private CategoryTitleAdapter mTitleAdapter;
    /**
     * Set when a tab refresh is requested while the pager scroll state is non-zero; the page
     * change listener replays it when the state returns to 0.
     */
    private boolean needNotifyTitleAdapter = false;
    private ImageView mSettingBtn;
    private ImageView mTipView;

    private BaseRecyclerViewFastScroller mTouchHandler;
    private final Point mFastScrollerOffset = new Point();
    /**
     * Last scroll state reported by the pager.
     */
    private int pageState = 0;

    /**
     * Null until the first page selection fetches it from the launcher, so earlier
     * reveal-animation cancels do nothing.
     */
    private AllAppsContainerView mAllAppsContainerView;

    /**
     * Tab container height requests; postValue lets setTabHeight be called off the main thread,
     * and the observer applies the value on the main thread.
     */
    private MutableLiveData<Integer> mHeight = new MutableLiveData<>();

    public AllAppsCategoryListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        mCategoryAll = new CategoryInfo(
                0,
                Application.getInstance().getResources().getString(R.string.category_name_all),
                Integer.MIN_VALUE);

        // Must run before the personal and work categories below, because their names are read
        // from the cache.
        STRING_CACHE.loadStrings(getContext());

        mCategoryPersonal = new CategoryInfo(
                -1,
                STRING_CACHE.allAppsPersonalTab,
                Integer.MIN_VALUE);

        mCategoryWork = new CategoryInfo(
                -2,
                STRING_CACHE.allAppsWorkTab,
                Integer.MIN_VALUE);

        mLauncher = Launcher.getLauncher(this);
        mAllAppsStore = mLauncher.getAllAppsStore();
    }

    /**
     * Returns an empty list outside drawer mode. In drawer mode, with apps, work apps and
     * categories enabled with 3 categories, the list is work, personal plus those 3, then sorted
     * by the comparator. Without work apps, "all" replaces the two profile pages; with no apps,
     * only the categories remain.
     */
    private ArrayList<CategoryInfo> buildSortCategoryList() {
        ArrayList<CategoryInfo> categoryList =
                new ArrayList<>();
        if (mLauncher.isDrawerMode()) {
            if (mAllAppsStore.getApps().size() > 0) {
                if (mAllAppsStore.hasWorkApps()) {
                    categoryList.add(mCategoryWork);
                    categoryList.add(mCategoryPersonal);
                } else {
                    categoryList.add(mCategoryAll);
                }
            }
            if (AllAppsSettingHelper.getInstance().isAppCategoryEnable()) {
                categoryList.addAll(mAllAppsStore.getAppCategories());
            }
            Collections.sort(categoryList, mCategoryComparator);
        }
        return categoryList;
    }

    private void cancelColorGroupRevealAnim() {
        if (mAllAppsContainerView != null) {
            mAllAppsContainerView.cancelRevealAnim();
        }
    }

    private void notifyTitleAdapter() {
        // Defer the refresh while the pager is scrolling.
        if (pageState != 0) {
            needNotifyTitleAdapter = true;
        } else {
            mTitleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does not animate. On SDK 31+ with the work profile preferred, a missing work page falls back
     * to index 0 rather than to the personal page.
     */
    private void scrollToMainPage() {
        // Falls back to the personal (or preferred work) page when there is no "all" page.
        int indexForAllApps = mPagerAdapter.getPageIndex(0);
        if (indexForAllApps < 0) {
            indexForAllApps = mPagerAdapter.getPageIndex(-1);
            if (Build.VERSION.SDK_INT > 30 && WorkProfileHelper.isPreferWorkProfile()) {
                indexForAllApps = mPagerAdapter.getPageIndex(-2);
            }
        }
        if (indexForAllApps < 0) {
            indexForAllApps = 0;
        }
        if (mViewPager.getCurrentItem() != indexForAllApps) {
            mViewPager.setCurrentItem(indexForAllApps, false);
        }
    }

    private void updateIndicator() {
        notifyTitleAdapter();
    }

    private void updateTipView() {
        boolean changed = BranchInterface.getCommercialPref().isChangeToDrawerForBranch() &&
                BranchInterface.getCommercialPref().needShowSettingTip();
        mTipView.setVisibility(changed ? View.VISIBLE : View.GONE);
    }

    public void bindCategoryAdded() {
        updateCategoryList();
    }

    public void bindCategoryNameUpdate() {
        notifyTitleAdapter();
    }

    /**
     * Sorts the list the adapter returns, then asks the adapter to refresh, without a full rebuild
     * through updateCategoryList.
     */
    public void bindCategoryOrderUpdate() {
        Collections.sort(mPagerAdapter.getCategoryList(), mCategoryComparator);
        mPagerAdapter.notifyDataSetChanged();
    }

    public void bindCategoryRemoved() {
        updateCategoryList();
    }

    public void bindCategoryUpdate(int categoryId) {
        ICategoryView categoryView = mPagerAdapter.getCategoryViewByCategoryId(categoryId);
        if (categoryView != null) {
            categoryView.bindCategoryUpdate();
        }
    }

    public RecyclerView getActiveRecyclerView() {
        ICategoryView categoryView = mPagerAdapter.getCategoryViewByIndex(mViewPager.getCurrentItem());
        if (categoryView != null) {
            return categoryView.getActiveRecyclerView();
        }
        return null;
    }

    /**
     * Category id 0 is the "all" page, which exists only when there are apps but no work apps;
     * otherwise this returns null.
     */
    public AlphabeticalAppsList getAllAppsAlphabeticalAppsList() {
        ICategoryView categoryView = mPagerAdapter.getCategoryViewByCategoryId(0);
        if (categoryView != null) {
            return categoryView.getAllAppsAlphabeticalAppsList();
        }
        return null;
    }

    public RecyclerView getAllAppsRecyclerView() {
        ICategoryView categoryView = mPagerAdapter.getCategoryViewByCategoryId(0);
        if (categoryView != null) {
            return categoryView.getActiveRecyclerView();
        }
        return null;
    }

    /**
     * Looks up the "all" page and only logs, without throwing, when its fragment has no view yet.
     */
    public View getAllAppsView() {
        AppsListFragment fragment = (AppsListFragment) mPagerAdapter.getCategoryViewByCategoryId(0);
        View view = fragment.getView();
        if (view == null)  {
            Log.d("getAllAppsView", "all apps view is null");
        }
        return view;
    }

    public View getAnimateTarget(DragObject dragObject) {
        ICategoryView categoryView =
                mPagerAdapter.getCategoryViewByIndex(mViewPager.getCurrentItem());
        if (categoryView instanceof AppsListFragment) {
            AppsListFragment fragment = (AppsListFragment) categoryView;
            return fragment.getAnimateTarget(dragObject);
        }
        return null;
    }

    public int getCategoryCount() {
        return mPagerAdapter.getCount();
    }

    public int getCurrentPagePosition() {
        return mViewPager.getCurrentItem();
    }

    public ShortcutIcon getShowingShortcutIcon(ComponentName componentName, int users) {
        ICategoryView categoryView =
                mPagerAdapter.getCategoryViewByIndex(mViewPager.getCurrentItem());
        if (categoryView != null) {
            return categoryView.getShowingShortcutIcon(componentName, users);
        }
        return null;
    }

    /**
     * True only when the current index equals the index of page id 0, so it is false whenever
     * there is no "all" page.
     */
    public boolean isInMainPage() {
        if (mViewPager.getCurrentItem() ==
                mPagerAdapter.getPageIndex(0)) {
            return true;
        }
        return false;
    }

    /**
     * Switches to the main page without animation, then asks the "all" page to locate the app;
     * returns false when there is no "all" page.
     */
    public boolean locateApp(AppInfo requestedItem) {
        scrollToMainPage();
        ICategoryView categoryView =
                mPagerAdapter.getCategoryViewByCategoryId(mCategoryAll.getCategoryId());
        if (categoryView instanceof AppsListFragment) {
            return ((AppsListFragment) categoryView).locateApp(requestedItem);
        }
        return false;
    }

    @Override
    public void onAppsUpdated(int type, List<AppInfo> updatedApps) {
        // The copy holds the pages shown before this update, so it can be compared with a fresh
        // build below.
        ArrayList<CategoryInfo> copyCategoryList = new ArrayList<>(mPagerAdapter.getCategoryList());
        // Only posts a rebuild, so the adapter still holds the old list when the comparison runs.
        updateCategoryList();
        // For type 2 in drawer mode, each previously shown category that is missing from the fresh
        // build gets a removal task with its apps. Example: 5 old pages and 4 new ones enqueue one
        // task. Matching uses contains, so it follows CategoryInfo's equals, and nothing runs
        // unless the list shrank.
        if (type == 2 && mLauncher.isDrawerMode()) {
            ArrayList<CategoryInfo> arrayList = buildSortCategoryList();
            if (arrayList.size() < copyCategoryList.size()) {
                for (CategoryInfo categoryInfo : copyCategoryList) {
                    if (!arrayList.contains(categoryInfo)) {
                        Log.d("Launcher.Category", "delete empty category:" + categoryInfo);
                        Application.getLauncherApplication().getModel().
                                enqueueModelUpdateTask(
                                        new CategoryRemoveTask(
                                                categoryInfo.getCategoryId(),
                                                mAllAppsStore.getApps(categoryInfo.getCategoryId())));
                    }
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check avoids registering with the event bus twice when the view is attached again;
        // onDetachedFromWindow undoes both registrations.
        if (!AsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
            AsyncTaskExecutorHelper.getEventBus().register(this);
        }
        mAllAppsStore.addUpdateListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAllAppsStore.removeUpdateListener(this);
        if (AsyncTaskExecutorHelper.getEventBus().isRegistered(this)) {
            AsyncTaskExecutorHelper.getEventBus().unregister(this);
        }
    }

    /**
     * When b is true, passes focus on to the current page's recycler view, if it has one.
     */
    public void _lambda$onFinishInflate$0$AllAppsCategoryListContainer(View view, boolean b) {
        if (b) {
            if (getActiveRecyclerView() != null) {
                getActiveRecyclerView().requestFocus();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnFocusChangeListener(new _$$Lambda$AllAppsCategoryListContainer$DutaGjhjLIKiEGRvtRlUVfA3R50(this));
        mSettingBtn = findViewById(R.id.setting);
        mSettingBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        "com.miui.home.action.ALL_APPS_SETTINGS");
                // Marks the settings screen as opened from the drawer; the tip badge is dismissed
                // on the same click.
                intent.putExtra("is_drawer_setting", true);
                mLauncher.startActivity(intent);
                BranchInterface.getCommercialPref().hideSettingsTip();
            }
        });
        mTipView = findViewById(R.id.setting_tip);
        mViewPager = findViewById(R.id.view_pager);
        // A very large offscreen limit, so the pager is not told to drop pages because they are
        // far from the current one.
        mViewPager.setOffscreenPageLimit(Integer.MAX_VALUE / 2);

        mPagerAdapter = new AllAppsCategoryPagerAdapter(mLauncher.getSupportFragmentManager(),
                mViewPager.getId());
        mViewPager.setAdapter(mPagerAdapter);

        View tabContainer = findViewById(R.id.tab_container);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        CategoryNavigator categoryNavigator =
                new CategoryNavigator(getContext());

        // Puts the 16dp tab inset on the leading edge, right in RTL layouts and left otherwise.
        if (Utilities.isRtl(getResources())) {
            categoryNavigator.setRightPadding(Utilities.dp2px(16.0f));
        } else {
            categoryNavigator.setLeftPadding(Utilities.dp2px(16.0f));
        }
        mTitleAdapter = new CategoryTitleAdapter(getContext(), mViewPager);
        categoryNavigator.setAdapter(mTitleAdapter);
        categoryNavigator.setContainer(this);
        mMagicIndicator.setNavigator(categoryNavigator);
        // Only grows the tab container. Example: at 120px, a posted 150 sets it to 150, and a
        // later 100 is ignored. The observer is tied to the launcher's lifecycle.
        mHeight.observe(mLauncher, (h) -> {
            if (h > tabContainer.getHeight()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        tabContainer.getLayoutParams());
                layoutParams.height = h;
                tabContainer.setLayoutParams(layoutParams);
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
                AllAppsCategoryListContainer.this.onPageScrolled(pos, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int pos) {
                AllAppsCategoryListContainer.this.onPageSelected(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Stores the state first so notifyTitleAdapter sees it; a refresh deferred during
                // the scroll runs once the state is back to 0.
                pageState = state;
                mMagicIndicator.onPageScrollStateChanged(state);
                if (pageState == 0 &&
                        needNotifyTitleAdapter) {
                    needNotifyTitleAdapter = false;
                    notifyTitleAdapter();
                }
            }
        });
        // Tints the settings icon for the current color mode and background alpha; onMessageEvent
        // reapplies it when either setting changes.
        mSettingBtn.setColorFilter(DeviceConfig.getAllAppsColorMode().getSettingsDrawable(
                getContext(), DeviceConfig.getAllAppsBackgroundAlpha()), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ICategoryView categoryView = mPagerAdapter.
                    getCategoryViewByIndex(mViewPager.getCurrentItem());
            if (categoryView instanceof AppsListFragment) {
                AppsListFragment fragment = (AppsListFragment) categoryView;
                mTouchHandler = fragment.getFastScroller(this,
                        motionEvent, mFastScrollerOffset);
            }
        }

        if (mTouchHandler != null) {
            return mTouchHandler.handleTouchEvent(motionEvent, mFastScrollerOffset);
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllAppsSettingChangeMessage message) {
        if (TextUtils.equals(message.getKey(), "color_mode") ||
                TextUtils.equals(message.getKey(), "background_alpha")) {
            notifyTitleAdapter();
            mSettingBtn.setColorFilter(DeviceConfig.getAllAppsColorMode().getSettingsDrawable(
                    getContext(), DeviceConfig.getAllAppsBackgroundAlpha()), PorterDuff.Mode.SRC_IN);
        } else if (TextUtils.equals(message.getKey(), "app_category_enable")) {
            updateCategoryList();
        }
    }

    protected void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mMagicIndicator.onPageScrolled(
                position, positionOffset, positionOffsetPixels);
        // Any page scroll stops a running reveal animation on the apps view.
        cancelColorGroupRevealAnim();
    }

    /**
     * Also caches the apps view for cancelColorGroupRevealAnim. With the color filter on, the
     * search bar is enabled only on the "all" page.
     */
    protected void onPageSelected(int position) {
        mMagicIndicator.onPageSelected(position);
        mAllAppsContainerView = mLauncher.getAppsView();
        if (mAllAppsContainerView.isColorFilterEnabled()) {
            if (isInMainPage()) {
                mAllAppsContainerView.changeSearchBarState(true);
            } else {
                mAllAppsContainerView.changeSearchBarState(false);
            }
        }
    }

    public void onResume() {
        updateTipView();
    }

    public void onScreenSizeChanged() {
        updateCategoryList();
    }

    /**
     * Every page that has a view is told, then the tip badge is re-evaluated.
     */
    public void onScrollUpEnd() {
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            ICategoryView categoryView = mPagerAdapter.getCategoryViewByIndex(i);
            if (categoryView != null) {
                categoryView.onScrollUpEnd();
            }
        }
        updateTipView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (mTouchHandler != null) {
            mTouchHandler.handleTouchEvent(motionEvent, mFastScrollerOffset);
            return true;
        }
        return false;
    }

    /**
     * Resets every page, then jumps to the main page without animation.
     */
    public void resetView() {
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            ICategoryView categoryView = mPagerAdapter.getCategoryViewByIndex(i);
            if (categoryView != null) {
                categoryView.resetView();
            }
        }
        scrollToMainPage();
    }

    /**
     * Unlike scrollToMainPage this animates; with no work page it goes to index 0.
     */
    public void scrollToWorkPage() {
        int indexForWork = mPagerAdapter.getPageIndex(-2);
        if (indexForWork < 0) {
            indexForWork = 0;
        }
        if (mViewPager.getCurrentItem() != indexForWork) {
            mViewPager.setCurrentItem(indexForWork, true);
        }
    }

    public void setTabHeight(int height) {
        mHeight.postValue(height);
    }

    public boolean shouldContainerScroll(MotionEvent motionEvent) {
        ICategoryView categoryView = mPagerAdapter.
                getCategoryViewByIndex(mViewPager.getCurrentItem());
        if (categoryView == null) {
            return false;
        }
        return categoryView.shouldContainerScroll(motionEvent);
    }

    /**
     * Shared by the remove-then-post in updateCategoryList, so several requests before it runs
     * result in one rebuild.
     */
    private Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            // With the work profile preferred, app categories are switched off before building, so
            // only the profile pages are built.
            if (WorkProfileHelper.isPreferWorkProfile()) {
                AllAppsSettingHelper.getInstance().setAppCategoryEnable(false);
            }
            final ArrayList<CategoryInfo> categoryList = buildSortCategoryList();
            mPagerAdapter.setCategoryList(categoryList);
            updateIndicator();
            // The current page is left alone while the drawer is showing, so a rebuild does not
            // move the page the user is on.
            if (!mLauncher.isInState(LauncherState.ALL_APPS)) {
                scrollToMainPage();
            }
        }
    };

    public void updateCategoryList() {
        // Before inflation there is no pager to post to or adapter to fill, so the request is
        // dropped.
        if (mViewPager == null) {
            return;
        }
        mViewPager.removeCallbacks(mUpdateRunnable);
        mViewPager.post(mUpdateRunnable);
    }
}

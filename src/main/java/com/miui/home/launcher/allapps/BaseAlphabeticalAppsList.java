package com.miui.home.launcher.allapps;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.allapps.recommend.AppInfoLaunchCountComparator;
import com.miui.home.launcher.allapps.settings.AllAppsSettingHelper;
import com.miui.home.launcher.util.ComponentKey;
import com.miui.home.launcher.util.ItemInfoMatcher;

import com.mi.globallauncher.BranchAppListDataManager;

import io.branch.search.BranchAutoSuggestResult;
import io.branch.search.BranchLocalSearchResult;
import io.branch.search.BranchSearchResult;

import com.miui.launcher.appprediction.GoogleRecommendApp;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the drawer's app list, rebuilt from the AllAppsStore on every update: first the
 * recommended row (the most launched apps, AppInfoLaunchCountComparator's order), then every app
 * by label with a fast-scroll section per first letter. With a search filter the rows are the
 * matching apps in the search's order, or one empty-search row when none match.
 */
public class BaseAlphabeticalAppsList implements AllAppsStore.OnUpdateListener {
    public static final int VIEW_TYPE_ICON = 2;
    public static final int VIEW_TYPE_EMPTY_SEARCH = 8;
    public static final int VIEW_TYPE_CATEGORY_EDIT = 64;
    private static final String NON_LETTER_SECTION = "#";

    protected final Context mContext;
    private final AllAppsStore mAllAppsStore;
    private final int mNumAppsPerRow;
    final List<AppInfo> mApps = new ArrayList<>();
    final ArrayList<AdapterItem> mAdapterItems = new ArrayList<>();
    private final List<FastScrollSectionInfo> mFastScrollerSections = new ArrayList<>();
    private ArrayList<ComponentKey> mSearchResults;
    private String mSearchQuery;
    private ItemInfoMatcher mItemFilter;
    private boolean mShowEdit;
    private boolean mFilterAppsWithColor;
    private int mColorType;
    private RecyclerView.Adapter<?> mAdapter;
    /** The rows as the adapter was last told of them: the Branch results edit mAdapterItems before the refresh. */
    private ArrayList<AdapterItem> mShownItems = new ArrayList<>();

    /** One row of the list; the subclass of each kind says when two rows are the same. */
    public static class AdapterItem {
        public int position;
        public int viewType;
        public String sectionName;
        public AppInfo appInfo;
        public CharSequence appLabel;
        public Drawable appDrawable;
        public int iconHeight;
        public boolean isDisable;
        public boolean isRecommend;
        /** The search section a row belongs to (1 to 5 are Branch result rows; 0 the apps). */
        public int resultGroup;
        /** A Branch row's result (app, link or suggestions) and its place in its group. */
        public Object branchData;
        public int branchGroupType;

        public boolean areItemsTheSame(AdapterItem other) {
            return this == other;
        }

        public boolean areContentsTheSame(AdapterItem other) {
            return this == other;
        }

        static AdapterItem asApp(int position, String sectionName, AppInfo appInfo, boolean isRecommend) {
            AdapterItem item = new AppAdapterItemDiff();
            item.position = position;
            item.viewType = VIEW_TYPE_ICON;
            item.sectionName = sectionName;
            item.appInfo = appInfo;
            item.appLabel = appInfo.mTitle;
            item.appDrawable = appInfo.getIconDrawable();
            item.isDisable = appInfo.isDisabled();
            item.isRecommend = isRecommend;
            return item;
        }

        public static AdapterItem asEmptySearch(int position) {
            AdapterItem item = new ViewTypeAdapterItemDiff();
            item.position = position;
            item.viewType = VIEW_TYPE_EMPTY_SEARCH;
            return item;
        }
    }

    // Held here: the prediction holds its listeners weakly, so a list no longer used is not kept.
    private final BaseAlphabeticalAppsListDateChangedListener mDateChangedListener = new BaseAlphabeticalAppsListDateChangedListener(this);

    public BaseAlphabeticalAppsList(Context context, AllAppsStore allAppsStore, int numAppsPerRow) {
        mContext = context;
        mAllAppsStore = allAppsStore;
        mNumAppsPerRow = numAppsPerRow;
        GoogleRecommendApp.getInstance(context).addOnDateChangedListener(mDateChangedListener);
    }

    static Context _access$000(BaseAlphabeticalAppsList list) {
        return list.mContext;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
    }

    public List<AppInfo> getApps() {
        return mApps;
    }

    public List<AdapterItem> getAdapterItems() {
        return mAdapterItems;
    }

    public List<FastScrollSectionInfo> getFastScrollerSections() {
        return mFastScrollerSections;
    }

    /** Shows only these apps, in this order; null shows all of them again. */
    public void setOrderedFilter(ArrayList<ComponentKey> searchResults) {
        mSearchResults = searchResults;
        refreshRecyclerView();
    }

    /** A category page ends with the row that edits the category. */
    public void setShowEdit(boolean showEdit) {
        mShowEdit = showEdit;
    }

    /** Shows only the apps the matcher takes (a category's page). */
    public void updateItemFilter(ItemInfoMatcher matcher) {
        mItemFilter = matcher;
        onAppsUpdated(AllAppsStore.UPDATE_APPS, null);
    }

    public void setFilterAppsWithColor(boolean filterAppsWithColor) {
        mFilterAppsWithColor = filterAppsWithColor;
    }

    /** Shows only the apps whose icon has the colour type (0: all apps again). */
    public void filterAppsWithColor(int colorType) {
        mColorType = colorType;
        refreshRecyclerView();
    }

    /** The drawer's query; the Branch rows are kept for it when the rows are rebuilt. */
    public void setSearchQuery(String query) {
        mSearchQuery = query;
    }

    /** The Branch remote results take the Branch section at the end of the rows. */
    public void onBranchSearchResult(BranchSearchResult result) {
        BaseAlphabeticalAppsListSearchCallBack callBack = new BaseAlphabeticalAppsListSearchCallBack(this);
        BranchAppListDataManager.getInstance().appendBranchSearchResult(result, callBack, callBack::adapterItems);
    }

    public void onBranchLocalSearchResult(BranchLocalSearchResult result) {
        BaseAlphabeticalAppsListSearchCallBack callBack = new BaseAlphabeticalAppsListSearchCallBack(this);
        BranchAppListDataManager.getInstance().appendBranchLocalSearchResult(result, mContext.getResources(), callBack, callBack::adapterItems);
    }

    public void onAutoSuggestResult(BranchAutoSuggestResult result) {
        BranchAppListDataManager.getInstance().appendAutoSuggestResult(result, () -> mAdapterItems);
        refreshRecyclerView();
    }

    /** Takes the store's apps again, sorted by label, and rebuilds the rows. */
    @Override
    public void onAppsUpdated(int type, List<AppInfo> updatedApps) {
        List<AppInfo> apps = new ArrayList<>(mAllAppsStore.getApps());
        if (mItemFilter != null) {
            apps.removeIf(app -> !mItemFilter.matches(app));
        }
        Collator collator = Collator.getInstance();
        Collections.sort(apps, (a, b) -> collator.compare(String.valueOf(a.mTitle), String.valueOf(b.mTitle)));
        mApps.clear();
        mApps.addAll(apps);
        refreshRecyclerView();
    }

    public static int predictedRank(List<android.content.ComponentName> predicted, AppInfo app) {
        int rank = predicted.indexOf(app.getTargetComponent());
        return rank < 0 ? predicted.size() : rank;
    }

    /** Rebuilds the rows and hands the difference on to the adapter. */
    void refreshRecyclerView() {
        ArrayList<AdapterItem> oldItems = mShownItems;
        updateAdapterItems();
        mShownItems = new ArrayList<>(mAdapterItems);
        if (mAdapter != null) {
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                private final BaseAlphabeticalAppsListItemCallback mItemCallback = new BaseAlphabeticalAppsListItemCallback(BaseAlphabeticalAppsList.this);

                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return mAdapterItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldPosition, int newPosition) {
                    return mItemCallback.areItemsTheSame(oldItems.get(oldPosition), mAdapterItems.get(newPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldPosition, int newPosition) {
                    return mItemCallback.areContentsTheSame(oldItems.get(oldPosition), mAdapterItems.get(newPosition));
                }
            }).dispatchUpdatesTo(mAdapter);
        }
    }

    private void updateAdapterItems() {
        List<AdapterItem> branchItems = BranchAppListDataManager.getInstance().keepItemList(mSearchQuery, mAdapterItems);
        mAdapterItems.clear();
        mFastScrollerSections.clear();
        if (mSearchResults != null) {
            HashMap<ComponentKey, AppInfo> appsByKey = new HashMap<>();
            for (AppInfo app : mApps) {
                appsByKey.put(app.toComponentKey(), app);
            }
            for (ComponentKey key : mSearchResults) {
                AppInfo app = appsByKey.get(key);
                if (app != null) {
                    mAdapterItems.add(AdapterItem.asApp(mAdapterItems.size(), getSectionName(app), app, false));
                }
            }
            mAdapterItems.addAll(branchItems);
            if (mAdapterItems.isEmpty()) {
                mAdapterItems.add(AdapterItem.asEmptySearch(0));
            }
            return;
        }
        if (mFilterAppsWithColor && mColorType != 0) {
            for (AppInfo app : mApps) {
                if (app.getIconColorType() != null && app.getIconColorType() == mColorType) {
                    mAdapterItems.add(AdapterItem.asApp(mAdapterItems.size(), getSectionName(app), app, false));
                }
            }
            return;
        }
        if (AllAppsSettingHelper.getInstance().isRecommendAppsEnable() && !mShowEdit) {
            List<AppInfo> recommend = new ArrayList<>(mApps);
            Collections.sort(recommend, new AppInfoLaunchCountComparator());
            // Google's predicted apps go first, most likely first.
            List<android.content.ComponentName> predicted = GoogleRecommendApp.getInstance(mContext).getPredictedApps();
            recommend.sort((a, b) -> predictedRank(predicted, a) - predictedRank(predicted, b));
            for (AppInfo app : recommend.subList(0, Math.min(mNumAppsPerRow, recommend.size()))) {
                mAdapterItems.add(AdapterItem.asApp(mAdapterItems.size(), null, app, true));
            }
        }
        FastScrollSectionInfo lastSection = null;
        for (AppInfo app : mApps) {
            String sectionName = getSectionName(app);
            AdapterItem item = AdapterItem.asApp(mAdapterItems.size(), sectionName, app, false);
            if (lastSection == null || !sectionName.equals(lastSection.sectionName)) {
                lastSection = new FastScrollSectionInfo(sectionName);
                lastSection.fastScrollToItem = item;
                mFastScrollerSections.add(lastSection);
            }
            mAdapterItems.add(item);
        }
        for (int i = 0; i < mFastScrollerSections.size(); i++) {
            mFastScrollerSections.get(i).touchFraction = (float) i / mFastScrollerSections.size();
        }
        if (mShowEdit) {
            AdapterItem edit = new ViewTypeAdapterItemDiff();
            edit.position = mAdapterItems.size();
            edit.viewType = VIEW_TYPE_CATEGORY_EDIT;
            mAdapterItems.add(edit);
        }
    }

    /** The upper-case first letter of the label; "#" for a label that starts otherwise. */
    private static String getSectionName(AppInfo app) {
        String label = app.mTitle == null ? "" : app.mTitle.toString().trim();
        if (label.isEmpty() || !Character.isLetter(label.codePointAt(0))) {
            return NON_LETTER_SECTION;
        }
        return new String(Character.toChars(label.codePointAt(0))).toUpperCase(Locale.getDefault());
    }
}

/*
 * Builds and trims the adapter item list that the all-apps search shows for Branch results.
 * Callers pass their own mutable list through one of three callback interfaces, and each public
 * method edits that list in place; the composite callback's refreshBaseRecyclerView runs after
 * local or remote results are appended. Each result block is a blank divider tagged resultGroup 4,
 * followed by items built by BranchAdapterItemManager with a position code (1 first, 2 last, 3
 * single, 0 middle). Before new results are added, the old Branch rows are cut from the first
 * Branch row to the end, so results replace each other rather than pile up.
 */
package com.mi.globallauncher;

import android.content.res.Resources;
import android.text.TextUtils;

import com.mi.globallauncher.manager.BranchInterface;
import com.miui.home.launcher.allapps.BaseAlphabeticalAppsList;
import com.miui.privacy.track.SensorsAnalyticsCollector;

import io.branch.search.BranchAppResult;
import io.branch.search.BranchAutoSuggestResult;
import io.branch.search.BranchLinkResult;
import io.branch.search.BranchLocalAppResult;
import io.branch.search.BranchLocalSearchResult;
import io.branch.search.BranchSearchResult;

import java.util.ArrayList;
import java.util.List;

public class BranchAppListDataManager {
    private static final BranchAppListDataManager instance = new BranchAppListDataManager();
    /**
     * Marks "not found" in the index scans, and is also the value every caller here passes as
     * start.
     */
    private static final int INVALID_POSITION = -1;

    private BranchAppListDataManager() {}

    /**
     * Inserts a fresh suggestion row before the first item of one of the listed view types, and
     * drops the last viewType 4 item first. For example, with start -1 and items [A, B(type 4),
     * C(type 32)], second becomes 1 and the flagged index becomes 1. Removing B gives [A, C], and
     * inserting at 1 gives [A, suggestion, C], so the suggestion takes B's place.
     */
    private void addAutoSuggestResult(int start, BranchAutoSuggestResult branchAutoSuggestResult, AppendAutoSuggestResultCallBack appendAutoSuggestResultCallBack) {
        boolean flag = false;
        // The caller's start is kept as the insertion point, and the scan below chooses one only
        // when start is INVALID_POSITION; start is then reused for the index of the last viewType
        // 4 item.
        int second = start;
        start = 0;
        for(int index = 0; index < appendAutoSuggestResultCallBack.adapterItems().size(); ++index){
            int thrid = appendAutoSuggestResultCallBack.adapterItems().get(index).viewType;
            // Insert before the first divider/label item found
            if (second == INVALID_POSITION
                && (thrid == 16384 || thrid == 2048 || thrid == 4 || thrid == 32768 || thrid == 32)) {
                second = index;
            }

            if (thrid == 4) {
                flag = true;
                start = index;
            }
        }
        if (flag) {
            appendAutoSuggestResultCallBack.adapterItems().remove(start);
        }
        BaseAlphabeticalAppsList.AdapterItem autoSuggestItem = BranchAdapterItemManager.asAutoSuggest(branchAutoSuggestResult.getSuggestions(), "");
        // When no listed view type was found, the suggestion is appended at the end of the list.
        second = second == INVALID_POSITION ? appendAutoSuggestResultCallBack.adapterItems().size() : second;
        appendAutoSuggestResultCallBack.adapterItems().add(second, autoSuggestItem);
    }

    /**
     * Appends nothing when the local results are null or empty. Otherwise it appends a divider and
     * one item per local app, so 3 apps get the codes 1, 0, 2 and a single app gets 3.
     */
    private void addBranchLocalSearchResult(int start, BranchLocalSearchResult branchLocalSearchResult, Resources resources, BranchAppListDataManager.IBranchCompositeSearchCallBack appendBranchLocalSearchResultCallback) {
        List<BranchLocalAppResult> localApps = branchLocalSearchResult.getResults();
        if (localApps != null && localApps.size() > 0) {
            if (start == INVALID_POSITION) {
                appendBranchLocalSearchResultCallback.adapterItems().size();
            }
            // The divider height is read from a dimension resource, in pixels.
            BaseAlphabeticalAppsList.AdapterItem topDivider = BranchAdapterItemManager.asBlankDivider(resources.getDimensionPixelOffset(2131165449));
            // Tagging the divider with group 4 makes hasSearchResult and keepItemList count it as
            // part of the results.
            topDivider.resultGroup = 4;
            appendBranchLocalSearchResultCallback.adapterItems().add(topDivider);
            for(int index1 = 0; index1 < localApps.size(); ++index1){
                boolean first = index1 == 0;
                boolean last = index1 == localApps.size() - 1;
                BranchLocalAppResult localAppResult = localApps.get(index1);
                // Position in group: 1 first, 2 last, 3 single, 0 middle
                int groupType = 0;
                if (first && !last) {
                    groupType = 1;
                } else if (!first && last) {
                    groupType = 2;
                } else if (first && last) {
                    groupType = 3;
                }
                BaseAlphabeticalAppsList.AdapterItem item = BranchAdapterItemManager.asLocalBranchSearchItem(localAppResult, groupType);
                appendBranchLocalSearchResultCallback.adapterItems().add(item);
            }
        }
    }

    /**
     * The first pass finds the first and last apps that have links, and the second emits one item
     * per link, with position codes spanning the whole run of links rather than each app. For
     * example, link counts [2, 0, 1] give: divider, link(1), link(0), result divider, link(2). The
     * middle app adds nothing. Each app's getLinks() must be non-null, because size() is called on
     * it.
     */
    private void addBranchSearchResult(int start, BranchSearchResult branchSearchResult, BranchAppListDataManager.IBranchCompositeSearchCallBack iBranchCompositeSearchCallBack) {
        if (branchSearchResult == null) {
            return;
        }
        List<BranchAppResult> branchApps = branchSearchResult.getResults();
        if (branchApps == null || branchApps.size() <= 0) {
            return;
        }
        if (start == INVALID_POSITION) {
            iBranchCompositeSearchCallBack.adapterItems().size();
        }
        BaseAlphabeticalAppsList.AdapterItem topDivider = BranchAdapterItemManager.asBlankDivider(iBranchCompositeSearchCallBack.getResources().getDimensionPixelOffset(2131165449));
        topDivider.resultGroup = 4;
        iBranchCompositeSearchCallBack.adapterItems().add(topDivider);

        int firstLinkedApp = INVALID_POSITION;
        int lastLinkedApp = INVALID_POSITION;
        for(int index = 0; index < branchApps.size(); ++index){
            if (branchApps.get(index).getLinks().size() != 0) {
                if (firstLinkedApp == INVALID_POSITION) {
                    firstLinkedApp = index;
                }
                lastLinkedApp = index;
            }
        }

        for(int index = 0; index < branchApps.size(); ++index){
            boolean lastGridItem = index == lastLinkedApp;
            int type;
            boolean firstGridItem = index == firstLinkedApp;
            List<BranchLinkResult> links = branchApps.get(index).getLinks();
            // Apps with no links add neither a divider nor items. The divider is never placed
            // before the first app with links.
            if (!firstGridItem && links.size() != 0) {
                BaseAlphabeticalAppsList.AdapterItem divider = BranchAdapterItemManager.asSearchResultDivider();
                iBranchCompositeSearchCallBack.adapterItems().add(divider);
            }
            for(int index1 = 0; index1 < links.size(); ++index1){
                boolean firstLabelItem = firstGridItem && index1 == 0;
                boolean lastLabelItem = lastGridItem && index1 == links.size() - 1;

                BranchLinkResult grid = links.get(index1);
                // Position in group: 1 first, 2 last, 3 single, 0 middle
                if (firstLabelItem && !lastLabelItem) {
                    type = 1;
                } else if (!firstLabelItem && lastLabelItem) {
                    type = 2;
                } else if (firstLabelItem && lastLabelItem) {
                    type = 3;
                } else {
                    type = 0;
                }
                BaseAlphabeticalAppsList.AdapterItem item = BranchAdapterItemManager.asBranchSearchItem(grid, type);
                iBranchCompositeSearchCallBack.adapterItems().add(item);
            }
        }
    }

    /**
     * Variant used for show-type version 1: it adds one item per app rather than per link, under
     * the same divider. For example, 3 apps get the codes 1, 0, 2 and a single app gets 3.
     */
    private void addBranchShowLdsSearchResult(int start, BranchSearchResult branchSearchResult, BranchAppListDataManager.IBranchCompositeSearchCallBack iBranchCompositeSearchCallBack) {
        List<BranchAppResult> branchApps = branchSearchResult == null ? null : branchSearchResult.getResults();
        if (branchSearchResult != null && branchApps != null && branchApps.size() > 0) {
            if (start == INVALID_POSITION) {
                iBranchCompositeSearchCallBack.adapterItems().size();
            }
            BaseAlphabeticalAppsList.AdapterItem topDivider = BranchAdapterItemManager.asBlankDivider(iBranchCompositeSearchCallBack.getResources().getDimensionPixelOffset(2131165449));
            topDivider.resultGroup = 4;
            iBranchCompositeSearchCallBack.adapterItems().add(topDivider);
            for(int index = 0; index < branchApps.size(); ++index){
                boolean first = index == 0;
                boolean last = index == branchApps.size() - 1;
                BranchAppResult branchApp = branchApps.get(index);
                // Position in group: 1 first, 2 last, 3 single, 0 middle
                int groupType = 0;
                if (first && !last) {
                    groupType = 1;
                } else if (!first && last) {
                    groupType = 2;
                } else if (first && last) {
                    groupType = 3;
                }
                BaseAlphabeticalAppsList.AdapterItem item = BranchAdapterItemManager.asBranchSearchItem(branchApp, groupType);
                iBranchCompositeSearchCallBack.adapterItems().add(item);
            }
        }
    }

    /**
     * When no item carries a result group from 1 to 5, an empty-search row is appended, so a
     * search with no Branch results still shows a placeholder.
     */
    private void addMarketSearchOrEmptySearch(IBranchCompositeSearchCallBack iBranchCompositeCallBack) {
        if (!hasSearchResult(iBranchCompositeCallBack)) {
            BaseAlphabeticalAppsList.AdapterItem emptyItem = BaseAlphabeticalAppsList.AdapterItem.asEmptySearch(0);
            iBranchCompositeCallBack.adapterItems().add(emptyItem);
        }
    }

    /**
     * Removes only the first auto-suggest row. With start INVALID_POSITION and no such row,
     * nothing is removed.
     */
    private void clearAutoSuggestResult(int start, AppendAutoSuggestResultCallBack appendAutoSuggestResultCallBack) {
        int index = start;

        for(int i = 0; i < appendAutoSuggestResultCallBack.adapterItems().size(); ++i){
            if (appendAutoSuggestResultCallBack.adapterItems().get(i).viewType == BranchAdapterItemManager.VIEW_TYPE_AUTO_SUGGEST) {
                index = i;
                break;
            }
        }
        if (index != INVALID_POSITION) {
            appendAutoSuggestResultCallBack.adapterItems().subList(index, index +  1).clear();
        }
    }

    public static BranchAppListDataManager getInstance() {
        return instance;
    }

    /**
     * Returns true at the first item in result groups 1 to 5; an empty list yields false.
     */
    private boolean hasSearchResult(BranchAppListDataManager.IBranchCompositeSearchCallBack iBranchCompositeSearchCallBack) {
        for (BaseAlphabeticalAppsList.AdapterItem item : iBranchCompositeSearchCallBack.adapterItems()) {
            if (item.resultGroup == 1 || item.resultGroup == 3 || item.resultGroup == 2 || item.resultGroup == 4 || item.resultGroup == 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when suggestions are suppressed: the row is cleared and the flag is set
     * back to true, so the suppression lasts for this one call. A null or empty suggestion list
     * clears the row and returns false. Otherwise an existing suggestion row is replaced at the
     * same index, or a new row is inserted.
     */
    public boolean appendAutoSuggestResult(BranchAutoSuggestResult branchAutoSuggestResult, AppendAutoSuggestResultCallBack appendAutoSuggestResultCallBack) {
        SensorsAnalyticsCollector.resetClickSearchResultCount();

        if (!BranchInterface.branchSearchIns().needToShowSearchSuggestion()) {
            clearAutoSuggestResult(INVALID_POSITION, appendAutoSuggestResultCallBack);
            BranchInterface.branchSearchIns().setNeedToShowSearchSuggestion(true);
            return true;
        }
        if (branchAutoSuggestResult == null || branchAutoSuggestResult.getSuggestions() == null || branchAutoSuggestResult.getSuggestions().isEmpty()) {
            clearAutoSuggestResult(INVALID_POSITION, appendAutoSuggestResultCallBack);
            return false;
        }
        int index = INVALID_POSITION;
        for (int i = 0; i < appendAutoSuggestResultCallBack.adapterItems().size(); ++i) {
            if (appendAutoSuggestResultCallBack.adapterItems().get(i).viewType == BranchAdapterItemManager.VIEW_TYPE_AUTO_SUGGEST) {
                index = i;
                break;
            }
        }
        if (index != INVALID_POSITION) {
            BaseAlphabeticalAppsList.AdapterItem autoSuggestItem = BranchAdapterItemManager.asAutoSuggest(branchAutoSuggestResult.getSuggestions(), "");
            // Using set keeps the row at its current index, so the rows around it do not shift.
            appendAutoSuggestResultCallBack.adapterItems().set(index, autoSuggestItem);
        } else {
            addAutoSuggestResult(index, branchAutoSuggestResult, appendAutoSuggestResultCallBack);
        }
        return false;
    }

    /**
     * Clears through the clear callback's list, then appends through the composite callback's
     * list, then refreshes the view.
     */
    public void appendBranchLocalSearchResult(BranchLocalSearchResult branchLocalSearchResult, Resources resources, BranchAppListDataManager.IBranchCompositeSearchCallBack appendBranchLocalSearchResultCallback, ClearItemsForBranchResultCallBack clearItemsForBranchResultCallBack) {
        SensorsAnalyticsCollector.resetClickSearchResultCount();
        clearItemsForBranchResult(INVALID_POSITION, clearItemsForBranchResultCallBack);
        addBranchLocalSearchResult(INVALID_POSITION, branchLocalSearchResult, resources, appendBranchLocalSearchResultCallback);
        appendBranchLocalSearchResultCallback.refreshBaseRecyclerView();
    }

    /**
     * Show-type version 0 adds per-link items and version 1 adds per-app items. Any other version
     * only clears the old rows and adds the empty placeholder. The placeholder check always runs
     * last, so it sees the rows just added.
     */
    public void appendBranchSearchResult(BranchSearchResult branchSearchResult, BranchAppListDataManager.IBranchCompositeSearchCallBack iBranchCompositeSearchCallBack, ClearItemsForBranchResultCallBack clearItemsForBranchResultCallBack) {
        SensorsAnalyticsCollector.resetClickSearchResultCount();
        int showTypeVersion = BranchInterface.getCommercialPref().getBranchShowTypeVersion();
        // Version 1's local results came first and stay: only the rows after them are cleared.
        ArrayList<BaseAlphabeticalAppsList.AdapterItem> items = iBranchCompositeSearchCallBack.adapterItems();
        int localEnd = 0;
        for (int i = 0; showTypeVersion == 1 && i < items.size(); i++) {
            if (items.get(i).branchData instanceof BranchLocalAppResult) {
                // localEnd ends up one past the last local app item. For example, [divider, local,
                // local, oldApp] gives 3, so only oldApp is cut.
                localEnd = i + 1;
            }
        }
        if (localEnd > 0) {
            items.subList(localEnd, items.size()).clear();
        } else {
            clearItemsForBranchResult(INVALID_POSITION, clearItemsForBranchResultCallBack);
        }
        if (showTypeVersion == 0) {
            addBranchSearchResult(INVALID_POSITION, branchSearchResult, iBranchCompositeSearchCallBack);
        } else if (showTypeVersion == 1) {
            addBranchShowLdsSearchResult(INVALID_POSITION, branchSearchResult, iBranchCompositeSearchCallBack);
        }
        addMarketSearchOrEmptySearch(iBranchCompositeSearchCallBack);
        iBranchCompositeSearchCallBack.refreshBaseRecyclerView();
    }

    /**
     * Cuts the list from the first Branch link, app, blank divider, viewType 4 or result divider
     * row through to the end. Rows before that point are kept. When start is INVALID_POSITION and
     * no such row exists, the list is unchanged.
     */
    public void clearItemsForBranchResult(int start, ClearItemsForBranchResultCallBack clearItemsForBranchResultCallBack) {
        int index = start;
        for(int i = 0; i < clearItemsForBranchResultCallBack.adapterItems().size(); ++i){
            int viewType = clearItemsForBranchResultCallBack.adapterItems().get(i).viewType;
            if (viewType == BranchAdapterItemManager.VIEW_TYPE_BRANCH_LINK || viewType == BranchAdapterItemManager.VIEW_TYPE_BRANCH_APP || viewType == BranchAdapterItemManager.VIEW_TYPE_BLANK_DIVIDER || viewType == 4 || viewType == BranchAdapterItemManager.VIEW_TYPE_SEARCH_RESULT_DIVIDER) {
                index = i;
                break;
            }
        }
        if (index != INVALID_POSITION) {
            clearItemsForBranchResultCallBack.adapterItems().subList(index, clearItemsForBranchResultCallBack.adapterItems().size()).clear();
        }
    }

    /**
     * Returns a new list holding only the group 3 and 4 items, and returns it empty when Branch
     * search is off or the input is empty. itemData itself is not modified.
     */
    public List<BaseAlphabeticalAppsList.AdapterItem> keepItemList(String input, ArrayList<BaseAlphabeticalAppsList.AdapterItem> itemData) {
        List<BaseAlphabeticalAppsList.AdapterItem> itemList = new ArrayList<>();
        if (BranchInterface.branchSearchIns().isBranchOpen()
                && !TextUtils.isEmpty(input)
                && input.length() >= 1) {
            for(BaseAlphabeticalAppsList.AdapterItem item : itemData){
                if (item.resultGroup == 3
                        || item.resultGroup == 4) {
                    itemList.add(item);
                }
            }
        }
        return itemList;
    }

    /**
     * adapterItems must return the live list, because the auto-suggest methods edit it in place.
     */
    public interface AppendAutoSuggestResultCallBack {
        ArrayList<BaseAlphabeticalAppsList.AdapterItem> adapterItems();
    }

    /**
     * The returned list is truncated in place by clearItemsForBranchResult.
     */
    public interface ClearItemsForBranchResultCallBack {
        ArrayList<BaseAlphabeticalAppsList.AdapterItem> adapterItems();
    }

    /**
     * Appends go straight into adapterItems(); getResources supplies the divider height, and
     * refreshBaseRecyclerView is called once after each batch.
     */
    public interface IBranchCompositeSearchCallBack {
        ArrayList<BaseAlphabeticalAppsList.AdapterItem> adapterItems();

        void refreshBaseRecyclerView();

        Resources getResources();
    }
}

/*
 * Builds the drawer adapter items for Branch search rows, and creates and binds their views. Each
 * factory fills an AdapterItem with a view type, a result group and the Branch data.
 * isBranchViewType lets the grid adapter hand those types to onCreateViewHolder and
 * onBindViewHolder. Binding casts branchData according to viewType, so the data each factory
 * stores must match what the bind case for its type expects.
 */
package com.mi.globallauncher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mi.globallauncher.manager.BranchInterface;
import com.mi.globallauncher.manager.BranchSearchResultUtilsTagClickListener;
import com.mi.globallauncher.view.ReversibleTagGroup;
import com.miui.home.launcher.allapps.AllAppsGridAdapter;
import com.miui.home.launcher.allapps.BaseAlphabeticalAppsList;

import io.branch.search.BranchAppResult;
import io.branch.search.BranchAutoSuggestion;
import io.branch.search.BranchLinkResult;
import io.branch.search.BranchSearchInternal;
import io.branch.search.BranchLocalAppResult;

import java.util.List;

/**
 * Makes the drawer's rows of the Branch search section and their views: the auto-suggest tags,
 * the blank and result dividers, one row per link (show type 0) and one row per app (show type 1,
 * local or remote).
 */
public class BranchAdapterItemManager {
    /**
     * The five view types are distinct single-bit values from 2048 to 32768, and isBranchViewType
     * tests each one for equality.
     */
    public static final int VIEW_TYPE_BLANK_DIVIDER = 2048;
    public static final int VIEW_TYPE_SEARCH_RESULT_DIVIDER = 4096;
    public static final int VIEW_TYPE_AUTO_SUGGEST = 8192;
    public static final int VIEW_TYPE_BRANCH_LINK = 16384;
    public static final int VIEW_TYPE_BRANCH_APP = 32768;

    /**
     * The list is stored as it is, and binding makes one tag per entry, so an empty list gives an
     * empty tag row.
     */
    public static BaseAlphabeticalAppsList.AdapterItem asAutoSuggest(List<BranchAutoSuggestion> suggestions, String query) {
        BaseAlphabeticalAppsList.AdapterItem item = new BranchAdapterItemManager$3();
        item.viewType = VIEW_TYPE_AUTO_SUGGEST;
        item.resultGroup = 3;
        item.branchData = suggestions;
        return item;
    }

    /**
     * Binding uses iconHeight as the row's layout height in pixels, so a height of 24 gives a 24
     * px blank row.
     */
    public static BaseAlphabeticalAppsList.AdapterItem asBlankDivider(int height) {
        BaseAlphabeticalAppsList.AdapterItem item = new BranchAdapterItemManager$7();
        item.viewType = VIEW_TYPE_BLANK_DIVIDER;
        item.iconHeight = height;
        return item;
    }

    /**
     * The result divider keeps a height of 1 px, both from onCreateViewHolder and again at bind.
     */
    public static BaseAlphabeticalAppsList.AdapterItem asSearchResultDivider() {
        BaseAlphabeticalAppsList.AdapterItem item = new BranchAdapterItemManager$7();
        item.viewType = VIEW_TYPE_SEARCH_RESULT_DIVIDER;
        item.resultGroup = 4;
        return item;
    }

    /**
     * Links get the link view type. Both app overloads below share the app view type, and binding
     * tells them apart by branchData's runtime class.
     */
    public static BaseAlphabeticalAppsList.AdapterItem asBranchSearchItem(BranchLinkResult link, int groupType) {
        return asResult(VIEW_TYPE_BRANCH_LINK, link, groupType);
    }

    public static BaseAlphabeticalAppsList.AdapterItem asBranchSearchItem(BranchAppResult app, int groupType) {
        return asResult(VIEW_TYPE_BRANCH_APP, app, groupType);
    }

    public static BaseAlphabeticalAppsList.AdapterItem asLocalBranchSearchItem(BranchLocalAppResult app, int groupType) {
        return asResult(VIEW_TYPE_BRANCH_APP, app, groupType);
    }

    /**
     * Every result row is placed in result group 4, the same group as the result divider.
     * groupType is handed on to the app view holder at bind.
     */
    private static BaseAlphabeticalAppsList.AdapterItem asResult(int viewType, Object data, int groupType) {
        BaseAlphabeticalAppsList.AdapterItem item = new BranchAdapterItemManager$5();
        item.viewType = viewType;
        item.resultGroup = 4;
        item.branchData = data;
        item.branchGroupType = groupType;
        return item;
    }

    public static boolean isBranchViewType(int viewType) {
        return viewType == VIEW_TYPE_BLANK_DIVIDER || viewType == VIEW_TYPE_SEARCH_RESULT_DIVIDER
                || viewType == VIEW_TYPE_AUTO_SUGGEST || viewType == VIEW_TYPE_BRANCH_LINK
                || viewType == VIEW_TYPE_BRANCH_APP;
    }

    /**
     * App rows must get an LdsBranchSearchResultViewHolder, because onBindViewHolder casts to it.
     */
    public static AllAppsGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_BRANCH_APP) {
            return new LdsBranchSearchResultViewHolder(inflater.inflate(R.layout.lds_branch_search_result_item, parent, false));
        }
        if (viewType == VIEW_TYPE_BRANCH_LINK) {
            return new AllAppsGridAdapter.ViewHolder(inflater.inflate(R.layout.branch_linear_item, parent, false));
        }
        if (viewType == VIEW_TYPE_AUTO_SUGGEST) {
            LinearLayout tags = new LinearLayout(parent.getContext());
            tags.setOrientation(LinearLayout.HORIZONTAL);
            return new AllAppsGridAdapter.ViewHolder(tags);
        }
        // Both divider types, and any other type, fall through to a plain full-width view that is
        // 1 px high.
        View divider = new View(parent.getContext());
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return new AllAppsGridAdapter.ViewHolder(divider);
    }

    /** Binds a Branch row; a tapped suggestion tag goes to tagClickListener. */
    @SuppressWarnings("unchecked")
    public static void onBindViewHolder(AllAppsGridAdapter.ViewHolder holder, BaseAlphabeticalAppsList.AdapterItem item,
                                        boolean isLightMode, ReversibleTagGroup.OnTagClickListener tagClickListener) {
        View view = holder.itemView;
        // This runs before the switch, so an impression is reported for every row type each time
        // the row is bound.
        BranchSearchInternal.trackImpression(item.branchData);
        switch (item.viewType) {
            case VIEW_TYPE_BRANCH_APP:
                LdsBranchSearchResultViewHolder lds = (LdsBranchSearchResultViewHolder) holder;
                // A local app result goes to updateLocalBranchView. Any other app data is cast to
                // BranchAppResult.
                if (item.branchData instanceof BranchLocalAppResult) {
                    lds.updateLocalBranchView(isLightMode, (BranchLocalAppResult) item.branchData, item.branchGroupType);
                } else {
                    lds.updateView(isLightMode, (BranchAppResult) item.branchData, item.branchGroupType, false);
                }
                break;
            case VIEW_TYPE_BRANCH_LINK:
                BranchLinkResult link = (BranchLinkResult) item.branchData;
                TextView name = view.findViewById(R.id.tv_app_name);
                name.setText(link.getName());
                // Light mode gets dark, semi-transparent text, and dark mode gets white text.
                name.setTextColor(ContextCompat.getColor(view.getContext(), isLightMode ? R.color.alpha70black : R.color.white));
                // The link is captured at bind. A tap hands it, with the tapped view's context, to
                // the result utils to open.
                view.setOnClickListener(v -> BranchInterface.getBranchSearchResultUtils().setRemoteBranchClick(v.getContext(), link));
                break;
            case VIEW_TYPE_AUTO_SUGGEST:
                LinearLayout tags = (LinearLayout) view;
                // Holders are recycled, so tags left from an earlier bind must be removed or they
                // would pile up.
                tags.removeAllViews();
                // A fresh wrapper around the caller's listener is made at each bind and shared by
                // all of that row's tags.
                ReversibleTagGroup.OnTagClickListener listener = new BranchSearchResultUtilsTagClickListener(tagClickListener);
                for (BranchAutoSuggestion suggestion : (List<BranchAutoSuggestion>) item.branchData) {
                    TextView tag = new TextView(view.getContext());
                    tag.setText(suggestion.getSuggestion());
                    // Each tag sends only its own suggestion text.
                    tag.setOnClickListener(v -> listener.onTagClick(suggestion.getSuggestion()));
                    tags.addView(tag);
                }
                break;
            default:
                // This branch covers the dividers. A blank divider takes iconHeight, and
                // everything else takes 1 px. It relies on the layout params set in
                // onCreateViewHolder.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = item.viewType == VIEW_TYPE_BLANK_DIVIDER ? item.iconHeight : 1;
                view.setLayoutParams(lp);
        }
    }
}

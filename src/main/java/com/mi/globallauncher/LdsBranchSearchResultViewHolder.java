/*
 * Binds one search-result row in the launcher's all-apps list to either a local app result or a
 * remote app result from the Branch search library. Each bind applies light or dark text colours
 * and a position-dependent background. It shows the installed label when the package is on the
 * device, loads the icon, wires the title click and fills the nested RecyclerView with the
 * result's links. The holder builds one remote adapter, one local adapter, a vertical linear
 * manager and a four-span grid manager in the constructor and reuses them for every bind; linksTmp
 * is refilled on each remote bind.
 */
package com.mi.globallauncher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.allapps.AllAppsGridAdapter;

import com.mi.globallauncher.local.BranchLinearAndGridAdapter;
import com.mi.globallauncher.local.BranchLocalSearchGridAdapter;
import com.mi.globallauncher.manager.BranchInterface;
import com.mi.globallauncher.util.CommercialUtils;
import com.mi.globallauncher.util.DimenUtils;
import com.mi.globallauncher.util.RoundTransform;
import com.miui.privacy.track.SensorsAnalyticsCollector;
import com.squareup.picasso.Picasso;

import io.branch.search.BranchAppResult;
import io.branch.search.BranchLinkResult;
import io.branch.search.BranchLocalAppResult;

import java.util.ArrayList;
import java.util.List;

public class LdsBranchSearchResultViewHolder extends AllAppsGridAdapter.ViewHolder {
    TextView appName;
    TextView appDes;
    ImageView appIcon;
    TextView installState;
    TextView appNameCenter;
    RelativeLayout container;
    RecyclerView showSearchBranch;
    /**
     * Scratch copy of the current remote result's links; it is cleared and refilled in
     * setUpRvAdapterData, and its first entry may be removed before it is handed to
     * remoteResultAdapter.
     */
    List<BranchLinkResult> linksTmp;
    RelativeLayout appTitleContainer;

    BranchLinearAndGridAdapter remoteResultAdapter;
    BranchLocalSearchGridAdapter localResultAdapter;
    Context mContext;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;

    /**
     * Looks up every child view once and creates the adapters and layout managers that later binds
     * swap in and out of showSearchBranch.
     */
    LdsBranchSearchResultViewHolder(final View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        container = itemView.findViewById(R.id.all_apps_other_app_items);
        appTitleContainer = itemView.findViewById(R.id.app_title_container);
        showSearchBranch = itemView.findViewById(R.id.show_search_branch);
        appIcon = itemView.findViewById(R.id.app_icon);
        appName = itemView.findViewById(R.id.app_name);
        appDes = itemView.findViewById(R.id.app_des);
        appNameCenter = itemView.findViewById(R.id.app_name_center);
        installState = itemView.findViewById(R.id.installed_state);

        showSearchBranch.setVerticalScrollBarEnabled(false);
        remoteResultAdapter = new BranchLinearAndGridAdapter(mContext);
        localResultAdapter = new BranchLocalSearchGridAdapter(mContext);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager = new GridLayoutManager(mContext, 4);
        linksTmp = new ArrayList<>();
    }

    /**
     * Binds a local app result; orderInLds selects the background and vertical padding in
     * setupContainerBg.
     */
    public void updateLocalBranchView(boolean isInLightMode, BranchLocalAppResult result, int orderInLds) {
        // Made visible first, then installedVisibility a few lines below hides it again when the
        // package is not installed.
        installState.setVisibility(View.VISIBLE);
        setTextColor(appName, appDes, appNameCenter, installState, isInLightMode, mContext);
        String pkgName = result.getPackageName();
        boolean isInstalled = CommercialUtils.isPackageInstalled(mContext, pkgName);
        installedVisibility(isInstalled);

        setupContainerBg(container, mContext, isInLightMode, orderInLds);

        appNameCenter.setText(result.getName());
        result.loadIconDrawable(appIcon);

        // A click records analytics for the package and then opens the result through the
        // library's own open call.
        appTitleContainer.setOnClickListener(view -> {
            SensorsAnalyticsCollector.trackGpOrGetApps(pkgName);
            SensorsAnalyticsCollector.trackLocalAppsClick(3);
            SensorsAnalyticsCollector.trackBranchSearchResultClick(5);
            result.open(mContext);
        });

        // With links, the grid manager is set and the list is passed with the install state;
        // without links the adapter is emptied so links from an earlier bind do not remain.
        List links = result.getLinks();
        if (links != null && links.size() > 0) {
            localResultAdapter.setIsInLightMode(isInLightMode);
            showSearchBranch.setLayoutManager(gridLayoutManager);
            localResultAdapter.setList(links, 4, isInstalled);
        } else {
            localResultAdapter.setEmptyList();
        }
        // Set in both branches, so after this bind showSearchBranch always shows
        // localResultAdapter even if a remote bind left remoteResultAdapter there.
        showSearchBranch.setAdapter(localResultAdapter);
    }

    /**
     * Binds a remote app result; resultSize picks the background case, and isSingleRowStyle
     * chooses in setUpRvAdapterData between a name-and-description layout and a nested list or
     * grid of links.
     */
    public void updateView(boolean isLightMode, BranchAppResult result, int resultSize, boolean isSingleRowStyle) {
        setTextColor(appName, appDes, appNameCenter, installState, isLightMode, mContext);
        setupContainerBg(container, mContext, isLightMode, resultSize);

        boolean installedVisibility = CommercialUtils.isPackageInstalled(mContext, result.getPackageName());
        installedVisibility(installedVisibility);

        // Picasso loads the icon URL asynchronously, showing the default icon until it arrives and
        // rounding the result with RoundTransform.
        Picasso.get().load(result.getAppIconUrl())
            .placeholder(R.drawable.default_app_icon)
            .transform(new RoundTransform())
            .into(appIcon);
        setUpRvAdapterData(result, isSingleRowStyle, isLightMode);
    }

    /**
     * GONE rather than INVISIBLE, so a missing label takes no space in the row.
     */
    private void installedVisibility(boolean installedVisibility) {
        if (installedVisibility) {
            installState.setVisibility(View.VISIBLE);
        } else {
            installState.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of three layouts: no links gives the centred name only with no title click;
     * single-row style with exactly one link gives name and description lines with the list
     * hidden; anything else gives the centred name plus the nested list. In both linked cases a
     * title click goes to the first link through setRemoteBranchClick.
     */
    private void setUpRvAdapterData(BranchAppResult result, boolean isSingleRowStyle, boolean isInLightMode) {
        // Links are copied into linksTmp, so removing the leading entry below leaves the result's
        // own list untouched.
        linksTmp.clear();
        linksTmp.addAll(result.getLinks());
        BranchLinkResult linkResult;
        String pkgName;

        if(linksTmp.size() > 0){
            linkResult = linksTmp.get(0);
            pkgName = result.getPackageName();
            // The instance initializer captures the first link when the listener is created, so
            // the later linksTmp.remove(0) does not change which link a click opens.
            appTitleContainer.setOnClickListener(new View.OnClickListener() {
                final String packageName = pkgName;
                final BranchLinkResult linkResult;

                {
                    linkResult = LdsBranchSearchResultViewHolder.this.linksTmp.get(0);
                }

                @Override
                public void onClick(View v) {
                    SensorsAnalyticsCollector.trackGpOrGetApps(packageName);
                    SensorsAnalyticsCollector.trackBranchSearchResultClick(5);
                    BranchInterface.getBranchSearchResultUtils().setRemoteBranchClick(mContext, linkResult);
                }
            });

            // Example: single-row style with one link takes this branch; with two links it falls
            // through to the list branch.
            if (isSingleRowStyle && result.getLinks().size() == 1) { //single row layout
                showSearchBranch.setVisibility(View.GONE);
                appNameCenter.setVisibility(View.GONE);

                appDes.setVisibility(View.VISIBLE);
                appName.setVisibility(View.VISIBLE);

                // Falls back to the link's name when it has no description.
                appDes.setText(linkResult.getDescription() != null ?
                               linkResult.getDescription() : linkResult.getName());
                appName.setText(result.getAppName());
            } else { //multi row layout
                remoteResultAdapter.setIsInLightMode(isInLightMode);
                showSearchBranch.setVisibility(View.VISIBLE);
                appNameCenter.setVisibility(View.VISIBLE);

                appDes.setVisibility(View.GONE);
                appName.setVisibility(View.GONE);

                appNameCenter.setText(result.getAppName());
                // A leading "App" link is dropped from the nested list; the title click still
                // targets it through the captured reference. Example: links [App, X, Y] leave X
                // and Y in the list.
                if ("App".equals(linkResult.getType())) {
                    linksTmp.remove(0);
                }
                // Single-row style reaching here has more than one link and uses the vertical
                // linear manager; the other style uses the four-span grid.
                if (isSingleRowStyle) {
                    showSearchBranch.setLayoutManager(linearLayoutManager);
                } else {
                    showSearchBranch.setLayoutManager(gridLayoutManager);
                }
                boolean isInstalled = CommercialUtils.isPackageInstalled(mContext, pkgName);
                remoteResultAdapter.setList(linksTmp, 4, isSingleRowStyle, isInstalled);
            }
        } else {
            // Cleared so a recycled row does not keep a click target from an earlier result.
            appTitleContainer.setOnClickListener(null);
            appNameCenter.setVisibility(View.VISIBLE);
            appDes.setVisibility(View.GONE);
            appName.setVisibility(View.GONE);
            appNameCenter.setText(result.getAppName());
            remoteResultAdapter.setEmptyList();
        }
        // Set on every remote bind, replacing localResultAdapter if a local bind used this holder
        // before.
        showSearchBranch.setAdapter(remoteResultAdapter);
    }

    /**
     * Applies the background and vertical padding that belong to the item's position:
     * 0 gets 5dp top and bottom, 1 gets 5dp top and 13dp bottom,
     * 2 gets 13dp top and 5dp bottom, any other value 13dp top and bottom.
     */
    private void setupContainerBg(RelativeLayout container, Context mContext, boolean isInLightMode, int resultSize) {
        int bgResId;
        int paddingTop;
        int paddingBottom;
        // Horizontal padding is 12dp in every case; only the drawable and the vertical padding
        // vary with resultSize.
        int paddingLeft = DimenUtils.dp2px(12, mContext);
        int paddingRight = DimenUtils.dp2px(12, mContext);
        switch (resultSize) {
            case 0:
                // Each case picks one drawable for light mode and another for dark.
                bgResId = isInLightMode ? 2131231164 : 2131231165;
                paddingTop = DimenUtils.dp2px(5, mContext);
                paddingBottom = DimenUtils.dp2px(5, mContext);
                break;
            case 1:
                bgResId = isInLightMode ? 2131231162 : 2131231163;
                paddingTop = DimenUtils.dp2px(5, mContext);
                paddingBottom = DimenUtils.dp2px(13, mContext);
                break;
            case 2:
                bgResId = isInLightMode ? 2131231166 : 2131231167;
                paddingTop = DimenUtils.dp2px(13, mContext);
                paddingBottom = DimenUtils.dp2px(5, mContext);
                break;
            default:
                bgResId = isInLightMode ? 2131231168 : 2131231169;
                paddingTop = DimenUtils.dp2px(13, mContext);
                paddingBottom = DimenUtils.dp2px(13, mContext);
        }
        container.setBackground(ContextCompat.getDrawable(mContext, bgResId));
        container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        container.setBackground(ContextCompat.getDrawable(mContext, bgResId));
    }

    /**
     * Name fields get the name colour, while the description and the install label get the
     * description colour, each in its light or dark variant.
     */
    private void setTextColor(TextView name, TextView desc, TextView nameCenter, TextView state, boolean isInLightMode, Context mContext) {
        if(isInLightMode){
            nameCenter.setTextColor(ContextCompat.getColor(mContext, R.color.app_name_color));
            name.setTextColor(ContextCompat.getColor(mContext, R.color.app_name_color));
            desc.setTextColor(ContextCompat.getColor(mContext, R.color.app_des_color));
            state.setTextColor(ContextCompat.getColor(mContext, R.color.app_des_color));
        } else{
            nameCenter.setTextColor(ContextCompat.getColor(mContext, R.color.app_name_color_dark));
            name.setTextColor(ContextCompat.getColor(mContext, R.color.app_name_color_dark));
            desc.setTextColor(ContextCompat.getColor(mContext, R.color.app_des_color_dark));
            state.setTextColor(ContextCompat.getColor(mContext, R.color.app_des_color_dark));
        }
    }
}

/*
 * Backs a RecyclerView grid of local Branch link results, with one BranchGridViewHolder per item
 * inflated from local_shortcut_layout. setList replaces the contents with at most length items and
 * records whether they are system apps, and setEmptyList clears them. The holders read the list,
 * the installed flag and the light-mode flag back through the static accessors. Each change to the
 * list ends with notifyDataSetChanged so the grid redraws. setIsInLightMode sends no notification,
 * so it only affects rows bound afterward.
 */
package com.mi.globallauncher.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mi.globallauncher.R;

import io.branch.search.BranchLocalLinkResult;

import java.util.ArrayList;
import java.util.List;

public class BranchLocalSearchGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "BranchLocalSearchGridAdapter";
    private List<BranchLocalLinkResult> list = new ArrayList<>();
    private LayoutInflater inflater;
    private boolean installed;
    private boolean mIsInLightMode;

    public BranchLocalSearchGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    // Accessors used by the view holder
    static List getList(BranchLocalSearchGridAdapter adapter) {
        return adapter.list;
    }

    static boolean isInstalled(BranchLocalSearchGridAdapter adapter) {
        return adapter.installed;
    }

    static boolean isInLightMode(BranchLocalSearchGridAdapter adapter) {
        return adapter.mIsInLightMode;
    }

    public int getItemCount() {
        return this.list.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BranchGridViewHolder) holder).updateView(this.list.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the parent is null, the layout's root layout_* attributes are not applied to the
        // item view.
        return new BranchGridViewHolder(this, inflater.inflate(R.layout.local_shortcut_layout, null));
    }

    public void setEmptyList() {
        this.list.clear();
        this.notifyDataSetChanged();
    }

    public void setIsInLightMode(boolean isInLightMode) {
        mIsInLightMode = isInLightMode;
    }

    public void setList(List<BranchLocalLinkResult> linkResults, int length, boolean isSystemApp) {
        this.list.clear();
        if (linkResults != null && linkResults.size() != 0) {
            // Caps the copy at length items: 7 results with length 4 keep the first 4, and a
            // length larger than the size keeps all of them.
            int size = Math.min(linkResults.size(), length);
            // installed changes only when results are present, so null or empty input keeps the
            // previous flag.
            installed = isSystemApp;
            // addAll copies the elements of the subList view into this adapter's own list, so
            // later changes to linkResults are not seen here.
            this.list.addAll(linkResults.subList(0, size));
        }
        notifyDataSetChanged();
    }
}

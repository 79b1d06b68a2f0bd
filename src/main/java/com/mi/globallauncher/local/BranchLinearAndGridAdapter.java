/*
 * Shows the links of one remote app result. setList replaces the links, capped at a given length,
 * and picks the row style. Every row shares one view type, taken from that style, which chooses
 * the layout. BranchLinearViewHolder binds each link and reads the light-mode flag through the
 * static accessor.
 */
package com.mi.globallauncher.local;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mi.globallauncher.R;

import io.branch.search.BranchLinkResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The links of one remote app result, as a list (single-row style) or as grid cells.
 */
public class BranchLinearAndGridAdapter extends RecyclerView.Adapter<BranchLinearViewHolder> {
    private final List<BranchLinkResult> list = new ArrayList<>();
    private final LayoutInflater inflater;
    private boolean mIsInLightMode;
    private boolean mSingleRow;
    private boolean installed;

    public BranchLinearAndGridAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * These static accessors let holders in this package read the adapter's list and light-mode
     * flag.
     */
    static List getList(BranchLinearAndGridAdapter adapter) {
        return adapter.list;
    }

    static boolean isInLightMode(BranchLinearAndGridAdapter adapter) {
        return adapter.mIsInLightMode;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type: 1 inflates branch_linear_item, and 0 inflates
        // local_shortcut_layout.
        return mSingleRow ? 1 : 0;
    }

    @Override
    public BranchLinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.branch_linear_item : R.layout.local_shortcut_layout;
        return new BranchLinearViewHolder(this, inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BranchLinearViewHolder holder, int position) {
        holder.updateView(list.get(position));
    }

    /**
     * This does not notify the adapter, so the new mode shows only on rows bound afterwards.
     */
    public void setIsInLightMode(boolean isInLightMode) {
        mIsInLightMode = isInLightMode;
    }

    public void setEmptyList() {
        list.clear();
        notifyDataSetChanged();
    }

    /** Keeps at most length links. */
    public void setList(List<BranchLinkResult> links, int length, boolean singleRow, boolean isInstalled) {
        // The list is cleared first, so a null links argument leaves the adapter empty.
        list.clear();
        mSingleRow = singleRow;
        installed = isInstalled;
        if (links != null) {
            // This keeps a leading slice: 5 links with a length of 3 keep the first three, and a
            // length above the size keeps all of them.
            list.addAll(links.subList(0, Math.min(links.size(), length)));
        }
        notifyDataSetChanged();
    }
}

/*
 * Binds one shortcut link of a local app result. It shows the link's name in the colour for the
 * adapter's current mode, and a tap opens the link's parent app when that parent is a local app
 * result.
 */
package com.mi.globallauncher.local;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.globallauncher.R;

import io.branch.search.BranchBaseAppResult;
import io.branch.search.BranchLocalAppResult;
import io.branch.search.BranchLocalLinkResult;

/**
 * One shortcut of a local app result: its name; a tap opens its app.
 */
class BranchGridViewHolder extends RecyclerView.ViewHolder {
    final BranchLocalSearchGridAdapter adapter;
    final ImageView icon;
    final TextView content;
    final Context context;

    /**
     * The views are looked up once per holder and reused on each bind.
     */
    BranchGridViewHolder(BranchLocalSearchGridAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon = itemView.findViewById(R.id.iv_icon);
        content = itemView.findViewById(R.id.tv_app_name);
        context = itemView.getContext();
    }

    void updateView(BranchLocalLinkResult linkResult) {
        content.setText(linkResult.getName());
        // Light mode is read from the adapter at each bind, so a mode change applies once rows are
        // rebound.
        content.setTextColor(ContextCompat.getColor(context,
                BranchLocalSearchGridAdapter.isInLightMode(adapter) ? R.color.alpha70black : R.color.white));
        // The parent is taken at bind. If it is null or not a local app result, a tap does
        // nothing.
        BranchBaseAppResult<?> parent = linkResult.getParent();
        itemView.setOnClickListener(v -> {
            if (parent instanceof BranchLocalAppResult) {
                ((BranchLocalAppResult) parent).open(context);
            }
        });
    }
}

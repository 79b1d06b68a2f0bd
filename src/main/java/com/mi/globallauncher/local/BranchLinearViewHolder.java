/*
 * Binds one Branch link result into a row of a RecyclerView. The constructor looks up the
 * container, icon and name views once, and updateView fills them on each bind. updateView reads
 * the owning BranchLinearAndGridAdapter's list and light-mode flag through that adapter's static
 * accessors. It skips binding when the list is empty or the activity is destroyed. Otherwise it
 * sets a row click that reports the result through the Branch search utilities.
 */
package com.mi.globallauncher.local;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mi.globallauncher.R;
import com.mi.globallauncher.manager.BranchInterface;
import com.mi.globallauncher.util.CommercialUtils;
import com.mi.globallauncher.util.DimenUtils;
import com.mi.globallauncher.util.RoundTransform;
import com.squareup.picasso.Picasso;

import io.branch.search.BranchLinkResult;

class BranchLinearViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout container;
    ImageView icon;
    TextView content;
    Context context;
    final BranchLinearAndGridAdapter adapter;

    public BranchLinearViewHolder(BranchLinearAndGridAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = itemView.findViewById(R.id.rv_branch_content);
        icon = itemView.findViewById(R.id.iv_icon);
        content = itemView.findViewById(R.id.tv_app_name);
        context = itemView.getContext();
    }

    public void onBranchClick(BranchLinkResult linkResult, View view) {
        BranchInterface.getBranchSearchResultUtils().setRemoteBranchClick(context, linkResult);
    }

    public void updateView(BranchLinkResult linkResult) {
        Log.e("BranchLinearAndGridAdapter", "BranchLinearViewHolder updateView: "
                + linkResult.getDestinationPackageName() + linkResult.getName());
        // An early return leaves a recycled row with its previous content and click handler, and
        // starts no image load for a destroyed activity.
        if (BranchLinearAndGridAdapter.getList(adapter) == null
                || BranchLinearAndGridAdapter.getList(adapter).size() == 0
                || CommercialUtils.isActivityDestroy(context)) {
            return;
        }
        // The lambda captures this bind's linkResult and replaces any listener left by an earlier
        // bind of this recycled holder.
        container.setOnClickListener(v -> onBranchClick(linkResult, v));
        Log.e("BranchLinearAndGridAdapter", "updateView: linkResult.getImageUrl()" + linkResult.getImageUrl());
        // The icon is resized to 26dp square, center-cropped and given rounded corners, and it
        // shows place_holder until the image arrives.
        Picasso.get().load(linkResult.getImageUrl())
                .placeholder(R.drawable.place_holder)
                .resize(DimenUtils.dp2px(26F, context), DimenUtils.dp2px(26F, context))
                .centerCrop()
                .transform(new RoundTransform(5F))
                .into(icon);
        content.setText(linkResult.getName());
        // Both branches set a color, so a recycled row never keeps the color from its previous
        // mode.
        if (BranchLinearAndGridAdapter.isInLightMode(adapter)) {
            content.setTextColor(ContextCompat.getColor(context, R.color.alpha70black));
        } else {
            content.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }
}

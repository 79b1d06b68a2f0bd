/*
 * Binds a zero-state shortcut card to the BranchEntity stored as the data of the adapter's item at
 * the given position. It sets the title and shows or hides the description and the second icon,
 * depending on whether the entity has them. It loads the icons into their image views and styles
 * the text and card background for the adapter's light or dark background. A tap on the card opens
 * the entity.
 */
package com.mi.globallauncher.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mi.globallauncher.R;

import io.branch.search.ui.BranchEntity;

class ZeroStateShortcutViewHolder extends ViewHolder {
    View container;
    TextView zeroStateDesc;
    ImageView zeroStateIcon;
    ImageView zeroStateSecondIcon;
    TextView zeroStateTitle;
    final SearchResultMaskAdapter adapter;

    ZeroStateShortcutViewHolder(SearchResultMaskAdapter adapter, View v) {
        super();
        this.adapter = adapter;
        this.container = v;
        this.zeroStateIcon = (ImageView) this.container.findViewById(R.id.zero_state_icon);
        this.zeroStateTitle = (TextView) this.container.findViewById(R.id.text);
        this.zeroStateDesc = (TextView) this.container.findViewById(R.id.desc);
        this.zeroStateSecondIcon = (ImageView) this.container.findViewById(R.id.second_app_icon);
    }

    @Override
    void updateView(int position) {
        // An out-of-range position leaves the card exactly as its previous bind left it, including
        // the old click listener.
        if (position >= 0 && position < adapter.getItems().size()) {
            // The item's data must be a BranchEntity; any other type makes this cast throw a
            // ClassCastException.
            BranchEntity entity = (BranchEntity) adapter.getItems().get(position).getData();
            this.zeroStateTitle.setText(entity.getTitle());
            if (entity.getDescription() != null) {
                this.zeroStateDesc.setText(entity.getDescription());
                this.zeroStateDesc.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so an entity without a description takes no space
                // for it.
                this.zeroStateDesc.setVisibility(View.GONE);
            }
            entity.getPrimaryImage().load(this.zeroStateIcon);
            if (entity.getSecondaryImage() != null) {
                entity.getSecondaryImage().load(this.zeroStateSecondIcon);
                this.zeroStateSecondIcon.setVisibility(View.VISIBLE);
            } else {
                this.zeroStateSecondIcon.setVisibility(View.GONE);
            }
            if (adapter.isLightBackground()) {
                this.zeroStateTitle.setTextColor(ContextCompat.getColor(this.container.getContext(), R.color.alpha90black));
                this.zeroStateDesc.setTextColor(ContextCompat.getColor(this.container.getContext(), R.color.alpha50black));
                this.container.setBackgroundResource(R.drawable.branch_item_card_bg);
            } else {
                this.zeroStateTitle.setTextColor(ContextCompat.getColor(this.container.getContext(), R.color.alpha90white));
                this.zeroStateDesc.setTextColor(ContextCompat.getColor(this.container.getContext(), R.color.alpha50white));
                this.container.setBackgroundResource(R.drawable.branch_item_card_bg_dark);
            }
            // The listener captures this entity, so a tap opens whatever was bound last, using the
            // card's own context.
            this.container.setOnClickListener(view -> lambda$updateView$0$SearchResultMaskAdapter$ZeroStateShortcutViewHolder(entity, view));
        }
    }

    public void lambda$updateView$0$SearchResultMaskAdapter$ZeroStateShortcutViewHolder(BranchEntity entity, View v) {
        entity.open(this.container.getContext());
    }
}

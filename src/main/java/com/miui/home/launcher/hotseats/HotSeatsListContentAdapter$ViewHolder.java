/*
 * Wraps a content view in a FlexboxItemContainer, adding it as that container's child, and keeps
 * it for getContent.
 */
package com.miui.home.launcher.hotseats;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ViewHolder extends RecyclerView.ViewHolder
{
    private final View content;

    public ViewHolder(FlexboxItemContainer itemView, View content) {
        super(itemView);
        this.content = content;
        // The content must have no parent yet, or addView throws.
        itemView.addView(this.content);
    }

    public View getContent() {
        return this.content;
    }
}

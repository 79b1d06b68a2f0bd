/*
 * RecyclerView holder for IconCustomizePreviewAdapter rows: it looks up the icon and title views
 * once in the constructor and keeps them in fields, so later binding can reuse them without
 * repeated findViewById calls.
 */
package com.miui.home.settings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.launcher.LauncherIconImageView;

class ViewHolder extends RecyclerView.ViewHolder {
    final IconCustomizePreviewAdapter adapter;
    LauncherIconImageView icon;
    TextView title;

    ViewHolder(IconCustomizePreviewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.icon = (LauncherIconImageView) itemView.findViewById(2131362224);
        this.title = (TextView) itemView.findViewById(2131362229);
    }
}

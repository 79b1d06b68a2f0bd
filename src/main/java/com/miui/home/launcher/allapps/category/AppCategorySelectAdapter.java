/*
 * Binds the picker's rows from an AppCategorySelectAdapterList, reading each row's view type and
 * data from its items. Type 1 rows use the app layout with icon, title and check box; every other
 * type uses a text layout. A tap on an app row asks the list to toggle the app. The list then
 * diffs its rows and sends the changes back here, which rebinds the row's check box.
 */
package com.miui.home.launcher.allapps.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.AppInfo;

/**
 * Shows the app picker's rows: an app with its mark (a tap picks or drops it), a section letter,
 * or the empty-search text.
 */
public class AppCategorySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final AppCategorySelectAdapterList mAppsList;

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final CheckBox check;

        IconViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_category_select_icon);
            title = itemView.findViewById(R.id.app_category_select_title);
            check = itemView.findViewById(R.id.app_category_select_check);
        }
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    public AppCategorySelectAdapter(AppCategorySelectAdapterList appsList) {
        mAppsList = appsList;
        // Registers this adapter so the list's refreshes dispatch their diffs here; without it,
        // changes to the rows would not show.
        mAppsList.setAdapter(this);
    }

    @Override
    public int getItemViewType(int position) {
        return mAppsList.getItems().get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return mAppsList.getItems().size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            return new IconViewHolder(inflater.inflate(R.layout.app_category_select_item, parent, false));
        }
        TextView text = (TextView) inflater.inflate(R.layout.app_category_select_text, parent, false);
        // Type 3 text is set once when the holder is made, since that row's text never varies;
        // type 2 text is set on each bind.
        if (viewType == 3) {
            text.setText(R.string.app_category_select_empty);
        }
        return new TextViewHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdapterItem item = mAppsList.getItems().get(position);
        if (item.viewType == 1) {
            IconViewHolder iconHolder = (IconViewHolder) holder;
            AppInfo info = item.app;
            iconHolder.icon.setImageDrawable(info.getIconDrawable());
            iconHolder.title.setText(info.mTitle);
            // The check mirrors the row's selected flag; it changes only through the rebind after
            // a toggle.
            iconHolder.check.setChecked(item.selected);
            iconHolder.itemView.setOnClickListener(new _$$Lambda$AppCategorySelectAdapter$cQU2JFoletsvvrgenri9S2QoPEc(this, iconHolder, info));
        } else if (item.viewType == 2) {
            ((TextView) holder.itemView).setText(item.section);
        }
    }

    /**
     * Only the app is used: the list toggles whether it is picked and refreshes the rows.
     */
    public void _lambda$onBindViewHolder$1$AppCategorySelectAdapter(IconViewHolder holder, AppInfo info, View view) {
        mAppsList.toggle(info);
    }
}

/*
 * Shows a preview of app icons whose scale and title visibility follow two values held in the
 * adapter. setIconScale redraws every row at once. setInNoWordMode only stores its flag, so the
 * change appears at the next bind, such as after setList.
 */
package com.miui.home.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The icons of the icon-size preview: each app's icon at the chosen scale, with its title unless
 * the home screen shows icons without words.
 */
public class IconCustomizePreviewAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final Context mContext;
    private final List<AppInfo> mApps = new ArrayList<>();
    private boolean mInNoWordMode;
    /**
     * 1.0 draws icons at their layout size. The scale is a view transform, so the cell's layout
     * space stays the same and a larger value draws past it.
     */
    private float mIconScale = 1.0f;

    public IconCustomizePreviewAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<AppInfo> apps) {
        mApps.clear();
        mApps.addAll(apps);
        notifyDataSetChanged();
    }

    public void setInNoWordMode(boolean inNoWordMode) {
        mInNoWordMode = inNoWordMode;
    }

    public void setIconScale(float iconScale) {
        mIconScale = iconScale;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(this, LayoutInflater.from(mContext).inflate(R.layout.icon_customize_preview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppInfo app = mApps.get(position);
        holder.icon.setImageDrawable(app.getIconDrawable());
        // Set on every bind, so a recycled holder never keeps an old scale.
        holder.icon.setScaleX(mIconScale);
        holder.icon.setScaleY(mIconScale);
        holder.title.setText(app.mTitle);
        // GONE, unlike INVISIBLE, gives up the title's space, so icon-only rows lay out shorter.
        holder.title.setVisibility(mInNoWordMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }
}

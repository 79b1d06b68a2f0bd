/*
 * Binds apps to rows of icon, title and a switch whose checked state is read from the launcher's
 * hide-app store on every bind. Each switch change goes to a per-row listener. That listener uses
 * the adapter's context and its single dialog field, and it calls dismissDialog before showing a
 * new confirmation.
 */
package com.miui.home.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.AppInfo;
import com.miui.home.launcher.LauncherHideApp;
import com.miui.home.library.compat.UserManagerCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the hidden-apps screen: each app that may be hidden, with a switch that is on while
 * the app is hidden. Turning it on asks first; turning it off shows the app again.
 */
public class HideAppAdapter extends RecyclerView.Adapter<HideAppAdapter.ViewHolder> {
    final Context mContext;
    private final List<AppInfo> mApps = new ArrayList<>();
    /**
     * The confirmation dialog now on screen, if any; the row listener sets it, so it is
     * package-visible.
     */
    AlertDialog mDialog;

    public HideAppAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<AppInfo> apps) {
        mApps.clear();
        mApps.addAll(apps);
        notifyDataSetChanged();
    }

    /**
     * Dismisses only a dialog that is still showing, then clears the field in every case so a
     * finished dialog is not held.
     */
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }

    /**
     * The store is queried by package, class and the user's serial number rather than the user
     * handle itself.
     */
    boolean isHidden(AppInfo appInfo) {
        return LauncherHideApp.isHideApp(mContext.getContentResolver(), appInfo.getPackageName(), appInfo.getClassName(),
                UserManagerCompat.getInstance(mContext).getSerialNumberForUser(appInfo.getUser()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.settings_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AppInfo appInfo = mApps.get(position);
        holder.icon.setImageDrawable(appInfo.getIconDrawable());
        holder.title.setText(appInfo.mTitle);
        // The old listener is detached before the checked state is set, so rebinding a recycled
        // row does not fire a hide or restore for the app it held before.
        holder.hideSwitch.setOnCheckedChangeListener(null);
        holder.hideSwitch.setChecked(isHidden(appInfo));
        // A new listener on every bind carries this row's app.
        holder.hideSwitch.setOnCheckedChangeListener(new HideAppAdapterOnBindViewHolder1(this, appInfo));
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final Switch hideSwitch;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.icon_title);
            hideSwitch = itemView.findViewById(R.id.hide_app_switch);
            hideSwitch.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Binds deleted apps to rows of title, icon and restore button. setList copies the given list and
 * redraws every row. Each bind sets the button's state and label from the app's status, and a
 * click sends a single-package restore request as a service intent. The adapter records nothing
 * about clicks, so a row shows its restoring state only after a new list with a changed status is
 * set.
 */
package com.miui.home.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the deleted-apps screen: each deleted preinstalled app with a restore button. The
 * button asks the system's restore service for the one package; while the service reports a
 * status for it (anything but -1) the row shows that it is being restored.
 */
public class DeleteAppAdapter extends RecyclerView.Adapter<DeleteAppAdapter.ViewHolder> {
    /**
     * The restore button's request: this action with the package name stored under
     * EXTRA_PACKAGE_NAME.
     */
    static final String ACTION_SINGLE_RESTORE = "miui.autoinstall.config.ACTION_SINGLE_RESTORE";
    static final String EXTRA_PACKAGE_NAME = "packageName";
    /**
     * The status of an app with no restore in progress; any other value disables the button and
     * shows the restoring label.
     */
    private static final int STATUS_NONE = -1;
    private final Context mContext;
    private final List<DeleteAppInfo> mApps = new ArrayList<>();

    public DeleteAppAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<DeleteAppInfo> apps) {
        // Copying first means that passing mApps itself, or a view of it, does not lose the data
        // when mApps is cleared.
        List<DeleteAppInfo> copy = new ArrayList<>(apps);
        mApps.clear();
        mApps.addAll(copy);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.settings_app_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeleteAppInfo info = mApps.get(position);
        holder.title.setText(info.getTitle());
        // A null or empty icon string clears the image instead of parsing an empty URI. This also
        // removes the icon a recycled row showed before.
        holder.icon.setImageURI(TextUtils.isEmpty(info.getIconResource()) ? null : Uri.parse(info.getIconResource()));
        boolean canRestore = info.getStatus() == STATUS_NONE;
        holder.restore.setEnabled(canRestore);
        holder.restore.setText(canRestore ? R.string.delete_app_restore : R.string.delete_app_restoring);
        // The listener is replaced on every bind, so a recycled row restores its current app, not
        // the app it held before.
        holder.restore.setOnClickListener(v -> restore(info));
    }

    private void restore(DeleteAppInfo info) {
        Intent intent = new Intent(ACTION_SINGLE_RESTORE);
        // Naming a package keeps the service intent explicit, which startService requires on
        // current Android; an implicit service intent is rejected.
        intent.setPackage("com.miui.core");
        intent.putExtra(EXTRA_PACKAGE_NAME, info.getPackageName());
        mContext.startService(intent);
    }

    @Override
    public int getItemCount() {
        return mApps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final Button restore;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.icon_title);
            restore = itemView.findViewById(R.id.restore_button);
            // The same settings_app_item layout also serves the hidden-apps rows, which show a
            // switch instead, so this holder makes the button visible.
            restore.setVisibility(View.VISIBLE);
        }
    }
}

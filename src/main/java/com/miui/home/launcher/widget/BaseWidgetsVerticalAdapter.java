/*
 * setItems groups the widgets by package into mRows, and each bound row hands its list to the
 * row's own horizontal adapter. Before doing so it passes on the details callback and long-press
 * listener as they stand at bind time. The app label is looked up on the computation scheduler and
 * set on the main thread, but only if the row's title is still tagged with the same list. The two
 * setters should therefore be called before rows bind; later changes reach only rows bound
 * afterwards.
 */
package com.miui.home.launcher.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.LauncherAppWidgetProviderInfo;
import com.miui.home.launcher.WidgetPreviewLoader;

import io.reactivex2.Observable;
import io.reactivex2.android.schedulers.AndroidSchedulers;
import io.reactivex2.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The widget picker's list in rows, one per app: the app's name over a strip of its widgets (a
 * WidgetsHorizontalAdapter). The name is read off the main thread when a row is bound.
 */
public class BaseWidgetsVerticalAdapter extends RecyclerView.Adapter<BaseWidgetsVerticalAdapter.RowHolder> {
    private final Context mContext;
    private final WidgetPreviewLoader mWidgetPreviewLoader;
    /**
     * Each inner list holds one package's widgets and is never empty, because a list is only
     * created when an item is added to it; onBindViewHolder relies on this when it takes the first
     * item.
     */
    private final List<List<LauncherAppWidgetProviderInfo>> mRows = new ArrayList<>();
    private WidgetDetailsCallback mWidgetDetailsCallback;
    private View.OnLongClickListener mOnLongClickListener;

    /**
     * A holder builds its strip and adapter once, when the row is inflated; a recycled holder
     * reuses that adapter with new items.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView mTitle;
        final WidgetsHorizontalAdapter mAdapter;

        RowHolder(View view, WidgetPreviewLoader widgetPreviewLoader) {
            super(view);
            this.mTitle = view.findViewById(R.id.widgets_row_title);
            RecyclerView strip = view.findViewById(R.id.widgets_row_list);
            strip.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            this.mAdapter = new WidgetsHorizontalAdapter(widgetPreviewLoader);
            strip.setAdapter(this.mAdapter);
        }
    }

    public BaseWidgetsVerticalAdapter(Context context, WidgetPreviewLoader widgetPreviewLoader) {
        this.mContext = context;
        this.mWidgetPreviewLoader = widgetPreviewLoader;
    }

    /** One row per app, in the order of each app's first widget. */
    public void setItems(List<LauncherAppWidgetProviderInfo> items) {
        // Insertion order decides row order. For example, items A1, B1, A2 (apps A and B) give
        // rows [A1, A2] and [B1]. An empty list gives no rows.
        Map<String, List<LauncherAppWidgetProviderInfo>> rows = new LinkedHashMap<>();
        for (LauncherAppWidgetProviderInfo item : items) {
            rows.computeIfAbsent(item.providerInfo.provider.getPackageName(), p -> new ArrayList<>()).add(item);
        }
        // The rows are replaced wholesale and the whole list is redrawn, since any row's
        // boundaries may have shifted.
        this.mRows.clear();
        this.mRows.addAll(rows.values());
        notifyDataSetChanged();
    }

    public void setWidgetDetailsCallback(WidgetDetailsCallback widgetDetailsCallback) {
        this.mWidgetDetailsCallback = widgetDetailsCallback;
    }

    /** Handed to each row's strip: told of a long press on a cell. */
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.mOnLongClickListener = onLongClickListener;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widgets_vertical_row, parent, false), this.mWidgetPreviewLoader);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        List<LauncherAppWidgetProviderInfo> row = this.mRows.get(position);
        // Set on every bind, because a recycled holder keeps whatever callback and listener it had
        // before.
        holder.mAdapter.setWidgetDetailsCallback(this.mWidgetDetailsCallback);
        holder.mAdapter.setOnLongClickListener(this.mOnLongClickListener);
        holder.mAdapter.setItems(row);
        // Cleared so a recycled row does not show the previous app's name while the new one loads.
        holder.mTitle.setText(null);
        // The tag is compared by identity when the label arrives, so it marks which row this
        // holder is showing now.
        holder.mTitle.setTag(row);
        // Every item in a row shares one package, so its first item is enough to find the app's
        // name.
        Observable.fromCallable(new BaseWidgetsVerticalAdapterCallable(this, row.get(0)))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(title -> {
                    // A recycled row may show another app by now.
                    if (holder.mTitle.getTag() == row) {
                        holder.mTitle.setText((CharSequence) title);
                    }
                });
    }

    /** The name of the app whose widget the item is; its package name when it has none. */
    Object _lambda$onBindViewHolder$2$BaseWidgetsVerticalAdapter(ItemInfo itemInfo) {
        // The item must be a LauncherAppWidgetProviderInfo; any other ItemInfo fails the cast.
        String packageName = ((LauncherAppWidgetProviderInfo) itemInfo).providerInfo.provider.getPackageName();
        PackageManager packageManager = this.mContext.getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            // The package may have been removed after the list was built; the row then shows the
            // raw package name.
            return packageName;
        }
    }

    @Override
    public int getItemCount() {
        // Counts rows (apps), not widgets: three widgets from two apps give 2.
        return this.mRows.size();
    }
}

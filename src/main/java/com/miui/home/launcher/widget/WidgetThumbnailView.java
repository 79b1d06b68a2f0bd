/*
 * Shows every installed widget provider as a cell, in a two-column grid fed by the horizontal
 * adapter, or, after setScreenType(SCREEN_TYPE_LARGE), in a vertical list fed by a vertical
 * adapter. Both adapters share one preview loader and report long presses back to this view.
 * resetAdapter reads the providers from AppWidgetManager and fills whichever adapter is on screen.
 * A long press on a cell draws its preview into a bitmap, starts a drag through the drag
 * controller and then hides the picker. setDragController must be called before any drag can
 * start.
 */
package com.miui.home.launcher.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.DragController;
import com.miui.home.launcher.ItemInfo;
import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.LauncherAppWidgetProviderInfo;
import com.miui.home.launcher.WidgetPreviewLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The widget picker's list: every installed widget provider in a WidgetCell, in a grid on a phone
 * and in a row per app on a large screen (SCREEN_TYPE_LARGE: a pad or an unfolded fold).
 */
public class WidgetThumbnailView extends FrameLayout implements View.OnLongClickListener {
    public static final int SCREEN_TYPE_PHONE = 0;
    public static final int SCREEN_TYPE_LARGE = 1;
    private RecyclerView mRecyclerView;
    private WidgetsHorizontalAdapter mAdapter;
    /**
     * Non-null only while the large-screen layout is on; whether it is set decides which adapter
     * resetAdapter fills.
     */
    private WidgetsVerticalAdapter mVerticalAdapter;
    private WidgetPreviewLoader mWidgetPreviewLoader;
    private WidgetDetailsCallback mWidgetDetailsCallback;
    private DragController mDragController;
    private int mScreenType;
    /**
     * Starts true; while false, onLongClick turns down every press and no drag starts.
     */
    private boolean mAddWidgetEnable = true;

    public WidgetThumbnailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mRecyclerView = findViewById(R.id.widget_thumbnail_list);
        // Phone layout by default; setScreenType replaces this manager when it switches layouts.
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Made before either adapter so that both use this same loader.
        this.mWidgetPreviewLoader = new WidgetPreviewLoader(getContext());
        this.mAdapter = new WidgetsHorizontalAdapter(this.mWidgetPreviewLoader);
        this.mAdapter.setOnLongClickListener(this);
        this.mRecyclerView.setAdapter(this.mAdapter);
    }

    /** Reads the installed providers again. */
    public void resetAdapter() {
        List<LauncherAppWidgetProviderInfo> items = new ArrayList<>();
        // Each platform provider info is turned into the launcher's own provider info before it is
        // handed to an adapter.
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(getContext()).getInstalledProviders()) {
            items.add(LauncherAppWidgetProviderInfo.fromProviderInfo(getContext(), info));
        }
        // Only the adapter in use gets the new list; while the vertical one is in use, the
        // horizontal one keeps whatever items it had.
        if (this.mVerticalAdapter != null) {
            this.mVerticalAdapter.setItems(items);
        } else {
            this.mAdapter.setItems(items);
        }
    }

    public void releaseMemory() {
        this.mAdapter.setItems(new ArrayList<>());
        if (this.mVerticalAdapter != null) {
            this.mVerticalAdapter.setItems(new ArrayList<>());
        }
    }

    public void setAddWidgetEnable(boolean enable) {
        this.mAddWidgetEnable = enable;
    }

    public void setWidgetDetailsCallback(WidgetDetailsCallback widgetDetailsCallback) {
        this.mWidgetDetailsCallback = widgetDetailsCallback;
        // Only the horizontal adapter is told here; the vertical adapter takes the callback held
        // when setScreenType builds it, so set the callback first.
        this.mAdapter.setWidgetDetailsCallback(widgetDetailsCallback);
    }

    public void setDragController(DragController dragController) {
        this.mDragController = dragController;
    }

    public void setScreenType(int screenType) {
        this.mScreenType = screenType;
        if (screenType == SCREEN_TYPE_LARGE) {
            // Each large-screen call builds a new vertical adapter; call resetAdapter afterwards
            // to fill it, since it feeds the vertical adapter whenever one exists.
            this.mVerticalAdapter = new WidgetsVerticalAdapter(getContext(), this.mWidgetPreviewLoader);
            this.mVerticalAdapter.setWidgetDetailsCallback(this.mWidgetDetailsCallback);
            this.mVerticalAdapter.setOnLongClickListener(this);
            this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            this.mRecyclerView.setAdapter(this.mVerticalAdapter);
        } else {
            // Any value other than SCREEN_TYPE_LARGE counts as phone; clearing the vertical
            // adapter sends resetAdapter back to the horizontal one.
            this.mVerticalAdapter = null;
            this.mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            this.mRecyclerView.setAdapter(this.mAdapter);
        }
    }

    /**
     * While adding is on, a long press on a cell picks its widget up through the drag controller,
     * shown by its preview, and the picker makes way for the screens, where the widget is dropped.
     */
    @Override
    public boolean onLongClick(View view) {
        // Turns the press down when adding is off, no drag controller was given, or the tag is not
        // a provider info; returning false lets the press go on to other handling.
        if (!this.mAddWidgetEnable || this.mDragController == null || !(view.getTag() instanceof LauncherAppWidgetProviderInfo)) {
            return false;
        }
        Launcher launcher = Launcher.getLauncher(this);
        ImageView preview = ((WidgetCell) view).mItemPreview;
        // The bounds are in drag-layer coordinates; their top-left corner is where the drag
        // starts.
        Rect rect = launcher.getDragLayer().getDescendantRect(preview);
        // createBitmap refuses a side of zero, so a preview that has not been laid out yet (width
        // 0, height 0) still gets a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, rect.width()), Math.max(1, rect.height()), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // If the controller refuses the drag, the picker stays open and the press counts as
        // unhandled.
        if (!this.mDragController.startDrag(drawable, false, (ItemInfo) view.getTag(), rect.left, rect.top, 0, launcher.getWorkspace(), 0)) {
            return false;
        }
        // The picker is hidden only after the drag has started, so the screens are visible for the
        // drop.
        launcher.showWidgetsPreviewLayout(false);
        return true;
    }
}

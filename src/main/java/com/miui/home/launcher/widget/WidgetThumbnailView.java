package com.miui.home.launcher.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miui.home.R;
import com.miui.home.launcher.DragController;
import com.miui.home.launcher.LauncherAppWidgetProviderInfo;
import com.miui.home.launcher.WidgetPreviewLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The widget picker's list: every installed widget provider in a WidgetCell, in a grid on a phone
 * and in a row per app on a large screen (SCREEN_TYPE_LARGE: a pad or an unfolded fold).
 */
public class WidgetThumbnailView extends FrameLayout {
    public static final int SCREEN_TYPE_PHONE = 0;
    public static final int SCREEN_TYPE_LARGE = 1;
    private RecyclerView mRecyclerView;
    private WidgetsHorizontalAdapter mAdapter;
    private WidgetsVerticalAdapter mVerticalAdapter;
    private WidgetPreviewLoader mWidgetPreviewLoader;
    private WidgetDetailsCallback mWidgetDetailsCallback;
    private DragController mDragController;
    private int mScreenType;
    private boolean mAddWidgetEnable = true;

    public WidgetThumbnailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mRecyclerView = (RecyclerView) findViewById(R.id.widget_thumbnail_list);
        this.mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.mWidgetPreviewLoader = new WidgetPreviewLoader(getContext());
        this.mAdapter = new WidgetsHorizontalAdapter(this.mWidgetPreviewLoader);
        this.mRecyclerView.setAdapter(this.mAdapter);
    }

    /** Reads the installed providers again. */
    public void resetAdapter() {
        List<LauncherAppWidgetProviderInfo> items = new ArrayList<>();
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(getContext()).getInstalledProviders()) {
            items.add(LauncherAppWidgetProviderInfo.fromProviderInfo(getContext(), info));
        }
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
        this.mAdapter.setWidgetDetailsCallback(widgetDetailsCallback);
    }

    public void setDragController(DragController dragController) {
        this.mDragController = dragController;
    }

    public void setScreenType(int screenType) {
        this.mScreenType = screenType;
        if (screenType == SCREEN_TYPE_LARGE) {
            this.mVerticalAdapter = new WidgetsVerticalAdapter(getContext(), this.mWidgetPreviewLoader);
            this.mVerticalAdapter.setWidgetDetailsCallback(this.mWidgetDetailsCallback);
            this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            this.mRecyclerView.setAdapter(this.mVerticalAdapter);
        } else {
            this.mVerticalAdapter = null;
            this.mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            this.mRecyclerView.setAdapter(this.mAdapter);
        }
    }
}
